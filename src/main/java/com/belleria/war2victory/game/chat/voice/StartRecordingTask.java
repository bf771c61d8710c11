package com.belleria.war2victory.game.chat.voice;

import android.os.Message;

import java.io.File;

/**
 * Runs on the recorder thread: prepares the recorder to write voice/voice.amr, then asks the UI
 * handler to start it (START_UPLOAD). A failure asks for hint 0 (error).
 */
final class StartRecordingTask implements Runnable
{
	final VoiceRecorderView owner;
	
	StartRecordingTask(VoiceRecorderView view)
	{
		owner = view;
	}
	
	@Override
	public void run()
	{
		try
		{
			if (owner.prepareRecorder() == false) throw new IllegalStateException();
			
			File directory = new File(VoiceConfig.voicePath + "/voice/");
			directory.mkdirs();
			
			owner.recorder.setOutputFile(VoiceConfig.voicePath + "/voice/voice.amr");
			owner.recorder.prepare();
			
			owner.startTime = System.currentTimeMillis();
			owner.uiHandler.sendEmptyMessage(VoiceRecorderView.START_UPLOAD);
		}
		catch (Exception e)
		{
			owner.releaseRecorder();
			
			Message msg = owner.uiHandler.obtainMessage(VoiceRecorderView.RECORDER_HINT, Integer.valueOf(0));
			owner.uiHandler.sendMessage(msg);
		}
	}
}
