/*
 * Drives the recorder view's state machine on the UI thread, using the message codes defined in
 * VoiceRecorderView. START_RECORDING moves an idle or hinted view to prepared, shows the recording
 * UI and posts recorder setup to the background thread, and START_UPLOAD then starts capture only
 * from the prepared state. RECORDER_VOLUME updates the volume icon every 200 ms while recording.
 * CLOSE_DIALOG hides a shown hint, or finishes a stop that was requested during preparation.
 */
package com.belleria.war2victory.game.chat.voice;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.engine.ImageLoader;

final class RecorderHandler extends Handler
{
	final VoiceRecorderView owner;
	
	RecorderHandler(VoiceRecorderView _view)
	{
		owner = _view;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case VoiceRecorderView.START_RECORDING:
			{
				// Any other state ignores the message, so a repeated START_RECORDING during
				// preparation or capture has no effect.
				if (owner.state == VoiceRecorderView.RECORDER_IDLE || owner.state == VoiceRecorderView.RECORDER_HINTED)
				{
					owner.setState(VoiceRecorderView.RECORDER_PREPARED);
					
					// 录音准备
					try
					{
						// A pending CLOSE_DIALOG is removed so that an earlier hint's delayed
						// close cannot hide the recording UI shown just below.
						owner.uiHandler.removeMessages(VoiceRecorderView.CLOSE_DIALOG);
						
						owner.hintText.setText(StringIds.voiceRecording);
						owner.micIcon.setImageBitmap(ImageLoader.loadResource(DrawableIds.voiceMicActive));
						owner.volumeIcon.setImageBitmap(ImageLoader.loadResource(VoiceConfig.amplitudeIcons[0]));
						owner.volumeIcon.setVisibility(View.VISIBLE);
						owner.view.setVisibility(View.VISIBLE);
						
						// StartRecordingTask runs on threadHandler's HandlerThread, not on this UI
						// thread.
						owner.threadHandler.post(new StartRecordingTask(owner));
					}
					catch (Exception e)
					{
						// 录音初始化失败的处理
						owner.showHint(VoiceRecorderView.RECORDER_PREPARED);
					}
				}
				
				break;
			}
			case VoiceRecorderView.STOP_RECORDING:
			{
				// 录音时间到达上限后停止
				owner.stopRecording();
				break;
			}
			case VoiceRecorderView.RECORDER_VOLUME:
			{
				if (owner.state == VoiceRecorderView.RECORDER_STARTED)
				{
					// The amplitude is divided by 1500 and clamped to the last of the seven icons:
					// an amplitude of 4000 gives level 2, and 9000 or more gives level 6.
					int level = (owner.state != VoiceRecorderView.RECORDER_STARTED) ? 0 : owner.recorder.getMaxAmplitude() / 1500;
					level = (level >= VoiceConfig.amplitudeIcons.length) ? (VoiceConfig.amplitudeIcons.length - 1) : level;
					
					owner.volumeIcon.setImageBitmap(ImageLoader.loadResource(VoiceConfig.amplitudeIcons[level]));
					// Reposting itself keeps the polling going; it stops once the state is no
					// longer RECORDER_STARTED.
					owner.uiHandler.sendEmptyMessageDelayed(VoiceRecorderView.RECORDER_VOLUME, 200L);
				}
				
				break;
			}
			case VoiceRecorderView.RECORDER_HINT:
			{
				owner.showHint((Integer) msg.obj);
				break;
			}
			case VoiceRecorderView.START_UPLOAD:
			{
				if (owner.state == VoiceRecorderView.RECORDER_PREPARED)
				{
					owner.startRecording();
				}
				
				break;
			}
			case VoiceRecorderView.CLOSE_DIALOG:
			{
				if (owner.state == VoiceRecorderView.RECORDER_HINTED)
				{
					owner.view.setVisibility(View.GONE);
					owner.setState(VoiceRecorderView.RECORDER_IDLE);
				}
				else if (owner.state == VoiceRecorderView.RECORDER_NEEDSTOP)
				{
					owner.stopRecording();
				}
				
				break;
			}
		}
	}
}
