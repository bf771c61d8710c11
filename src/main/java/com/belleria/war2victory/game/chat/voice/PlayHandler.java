/*
 * Handles DownloadTask's result on the thread that created this handler: what 1 tries to play the
 * downloaded path, and what 0 is a failed download. A failed download or failed playback resets
 * the current item to kind 0, redraws the list and shows the voiceError popup; other codes are
 * ignored.
 */
package com.belleria.war2victory.game.chat.voice;

import android.os.Handler;
import android.os.Message;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * 监听下载结果
 */
final class PlayHandler extends Handler
{
	final VoiceManager recorder;
	
	PlayHandler(VoiceManager record)
	{
		recorder = record;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		
		switch (msg.what)
		{
			case 0:
			{
				break;
			}
			case 1:
			{
				// 播放下载的文件
				String path = (String) msg.obj;
				
				// Returning here skips the failure handling below; falling out of the switch
				// reaches it.
				if (recorder.playLocal(path)) return;
				
				break;
			}
			default:
			{
				return;
			}
		}
		
		// 取消下载中的通知并提示失败
		recorder.current.kind = 0;
		recorder.adapter.notifyDataSetChanged();
		
		PopupManager.show(new TextPopup(GameActivity.instance, StringIds.voiceError));
	}
}
