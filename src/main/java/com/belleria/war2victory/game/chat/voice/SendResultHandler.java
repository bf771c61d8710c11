/*
 * Handles UploadTask's result on the thread that created this handler. On what 1 it marks the
 * message as a group message, stores the returned url, sends the message through VoiceRequest,
 * renames the recorded voice.amr to a time-based name and caches that path under the url in the
 * chat history. On what 0 it shows the voiceError popup. In every case it then marks the message
 * read and re-enables the record button that sendVoice disabled.
 */
package com.belleria.war2victory.game.chat.voice;

import android.os.Handler;
import android.os.Message;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.logic.chat.model.VoiceMessage;
import com.belleria.war2victory.game.chat.request.VoiceRequest;
import com.belleria.war2victory.game.ui.chat.ChatPanel;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.UiUtils;

import java.io.File;

final class SendResultHandler extends Handler
{
	final VoiceMessage voiceMessage;
	final VoiceRecorderView owner;
	
	SendResultHandler(VoiceRecorderView view, VoiceMessage message)
	{
		owner = view;
		voiceMessage = message;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		
		switch (msg.what)
		{
			case 1:
			{
				// 设置VoiceMessage字段
				voiceMessage.isGroup = true;
				// 保存Url
				voiceMessage.url = (String) msg.obj;
				
				// 发送语音消息
				VoiceRequest voiceRequest = new VoiceRequest(voiceMessage);
				// onFailure is used to start the send because it just runs onTick with the
				// message's current state.
				voiceRequest.onFailure();
				
				// 将语音本地化
				String time = UiUtils.formatDateCompact(GameActivity.getElapsedTime());
				
				String name = time + ".amr";
				
				File file = new File(VoiceConfig.voicePath + "/voice/", "voice.amr");
				File renamedFile = new File(VoiceConfig.voicePath + "/voice/", name);
				
				// The result of renameTo is not checked; the cache entry is added with the new
				// name either way.
				file.renameTo(renamedFile);
				
				// 缓存语音
				ChatPanel.getInstance().historyController.cacheVoice(voiceMessage.url, VoiceConfig.voicePath + "/voice/" + name);
				
				break;
			}
			case 0:
			{
				PopupManager.show(new TextPopup(GameActivity.instance, StringIds.voiceError));
				
				break;
			}
		}
		
		ChatPanel.getInstance().onMessageRead(voiceMessage.messageId);
		
		// 恢复按钮
		owner.button.setEnabled(true);
	}
}
