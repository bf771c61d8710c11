/*
 * Called by the media player when a voice clip finishes: it resumes background music, sets the
 * current message item's kind back to 0 (not playing) and redraws the list.
 */
package com.belleria.war2victory.game.chat.voice;

import android.media.MediaPlayer;

import com.belleria.war2victory.util.SoundManager;

/**
 * 音频播放器播放完成的监听器
 */
final class PlayCompletionListener implements MediaPlayer.OnCompletionListener
{
	final VoiceManager recorder;
	
	PlayCompletionListener(VoiceManager record)
	{
		recorder = record;
	}
	
	@Override
	public void onCompletion(MediaPlayer player)
	{
		SoundManager.getInstance().resumeMusic();
		
		// 取消播放中的通知
		recorder.current.kind = 0;
		recorder.adapter.notifyDataSetChanged();
	}
}
