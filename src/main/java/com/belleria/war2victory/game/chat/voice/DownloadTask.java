/*
 * Runs on a background thread to download one voice file into the voice folder and reports back
 * through the given Handler: what 1 with the local path on success, what 0 on failure. The
 * download address is the deviceId field of a freshly created 6001 request followed by the message
 * url. A zip download is unpacked to an .aac file first, and each successful file is registered in
 * the VoiceManager cache before playback is signalled.
 */
package com.belleria.war2victory.game.chat.voice;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.UUID;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.social.AccountLoginRequest;
import com.belleria.war2victory.util.UiUtils;

final class DownloadTask implements Runnable
{
	final String url;
	final VoiceManager recorder;
	final Handler handler;
	
	DownloadTask(VoiceManager voiceManager, String voiceURL, Handler m_Handler)
	{
		recorder = voiceManager;
		url = voiceURL;
		handler = m_Handler;
	}
	
	@Override
	public void run()
	{
		// 获取下载语音文件所需的参数
		AccountLoginRequest tmpLogin = (AccountLoginRequest) NetworkManager.getInstance().createRequest(6001);
		
		// The file name is the formatted elapsed time followed by a random suffix, so each
		// download gets its own name.
		String time = UiUtils.formatDateCompact(GameActivity.getElapsedTime()) + "_" + UUID.randomUUID();
		
		String path = VoiceConfig.voicePath + "/voice/";
		
		// 根据URL来区分文件类型
		String name;
		
		// The url is checked for ".zip" anywhere in it, not only at the end; any other url is
		// saved with an .amr name.
		if (url.contains(".zip"))
		{
			name = time + ".zip";
		}
		else
		{
			name = time + ".amr";
		}
		
		// 下载语音文件
		new StringBuilder("音频文件下载链接:").append(tmpLogin.deviceId).append(url);
		boolean success = HttpUtils.download(tmpLogin.deviceId + url, path, name);
		
		if (success)
		{
			if (name.contains(".zip"))
			{
				// 处理IOS音频文件
				name = VoiceManager.convertIosAudio(path, name);
				
				// convertIosAudio returns null when unpacking fails, so an empty name sends the
				// failure code and nothing is cached.
				if (TextUtils.isEmpty(name))
				{
					// 通知下载失败
					handler.sendEmptyMessage(0);
					return;
				}
			}
			
			// 缓存语音地址
			recorder.cacheVoice(url, path + name);
			
			// 通知播放器开始播放
			Message msg = handler.obtainMessage();
			
			// What 1 is the code PlayHandler plays; obj carries the full local path, voicePath +
			// "/voice/" + name.
			msg.what = 1;
			msg.obj = path + name;
			handler.sendMessage(msg);
		}
		else
		{
			// 通知下载失败
			handler.sendEmptyMessage(0);
		}
	}
}
