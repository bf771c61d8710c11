/*
 * Runs on a background thread to upload the recorded voice.amr as a multipart file, with playerid
 * and serverid fields, to the url held in the password field of a fresh 6001 request. It reports
 * through the handler: what 1 with the server's response text when that text is non-empty. It
 * sends what 0 when the size check fails, when the response is empty, or when any exception is
 * thrown.
 */
package com.belleria.war2victory.game.chat.voice;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.social.AccountLoginRequest;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

final class UploadTask implements Runnable
{
	private final VoiceRecorderView owner;
	private final Handler handler;
	
	UploadTask(final VoiceRecorderView view, final Handler handler)
	{
		owner = view;
		this.handler = handler;
	}
	
	@Override
	public void run()
	{
		try
		{
			// 获取上传语音文件所需的参数
			AccountLoginRequest tmpLogin = (AccountLoginRequest) NetworkManager.getInstance().createRequest(6001);
			
			File voiceFile = new File(VoiceConfig.voicePath + "/voice/voice.amr");
			
			long newFileSize = voiceFile.length();
			// owner.fileSize is the length stopRecording stored; if the file is now 5 or more
			// bytes shorter, for example 6000 then 5990, the upload is refused with what 0.
			long duration = owner.fileSize - newFileSize;
			
			if (duration >= 5)
			{
				// 通知上传失败
				handler.sendEmptyMessage(0);
			}
			else
			{
				FileInputStream fis = new FileInputStream(voiceFile);
				FormFile fileDetail = new FormFile("voice.amr", fis, "file", "application/octet-stream");
				
				String url = tmpLogin.password;
				
				Map<String, String> map = new HashMap<String, String>();
				
				// Both values are sent as decimal strings built by concatenating with an empty
				// string.
				map.put("playerid", GlobalConfig.heartbeatTime + "");
				map.put("serverid", GlobalConfig.CONNECT_COUNT + "");
				
				// 上传语音文件并获取结果
				String result = HttpUtils.upload(url, map, fileDetail);
				
				if (TextUtils.isEmpty(result))
				{
					// 通知上传失败
					handler.sendEmptyMessage(0);
				}
				else
				{
					// 通知上传成功
					Message voiceMessage = handler.obtainMessage(1, result);
					handler.sendMessage(voiceMessage);
				}
			}
		}
		catch (Exception e)
		{
			// 通知上传失败
			handler.sendEmptyMessage(0);
		}
	}
}
