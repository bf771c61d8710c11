/*
 * A singleton that plays short effects through a SoundPool and one looping music track through a
 * MediaPlayer. Both play at a volume taken from the music stream. Effects and music start as tasks
 * on TaskExecutor that use this object's package-private fields. initContext must run before any
 * volume or playback work, because those steps use appContext. The enabled flags come from
 * SettingsPage at construction and again on refreshSettings.
 */
package com.belleria.war2victory.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.settings.SettingsPage;
import com.belleria.war2victory.net.TaskExecutor;

import java.util.HashMap;

public final class SoundManager
{
	public static SoundManager instance;
	
	int currentMusicId;
	SoundPool soundPool;
	MediaPlayer musicPlayer;
	HashMap soundIds;
	float volume;
	Context appContext;
	private boolean soundEnabled;
	private boolean musicEnabled;
	
	private SoundManager()
	{
		// Up to 6 streams play at once on stream type 3, AudioManager.STREAM_MUSIC; the last
		// argument is the sample-rate quality.
		this.soundPool = new SoundPool(6, 3, 0);
		this.soundIds = new HashMap();
		this.volume = 0;
		this.soundEnabled = false;
		this.musicEnabled = false;
		this.currentMusicId = -1;
		this.refreshSettings();
	}

	public static SoundManager getInstance()
	{
		if (instance == null)
			instance = new SoundManager();
		return instance;
	}

	public final void refreshSettings()
	{
		this.soundEnabled = SettingsPage.isSoundEffectOn();
		this.musicEnabled = SettingsPage.isSoundVolumeOn();
	}

	public final void playSound(int sound)
	{
		if (!this.soundEnabled)
			return;
		TaskExecutor.getInstance().execute(new PlaySoundTask(this, sound));
	}

	public final void initContext(Context context)
	{
		this.appContext = context;
		this.updateVolume();
	}

	public final void playMusic(int music)
	{
		if (music != this.currentMusicId || this.musicPlayer == null)
		{
			// The id is stored even while music is off, so replayMusic can start it later once
			// refreshSettings has turned music on.
			this.currentMusicId = music;
			if (!this.musicEnabled)
				return;
			TaskExecutor.getInstance().execute(new PlayMusicTask(this, music));
		} 
	}
	
	public final void updateVolume()
	{
		AudioManager manager = (AudioManager)this.appContext.getSystemService(Context.AUDIO_SERVICE);
		// The volume is the ratio of the current to the maximum music stream level; e.g. level 9
		// of 15 gives 0.6.
		this.volume = manager.getStreamVolume(3) / (float)manager.getStreamMaxVolume(3);
		if (this.musicPlayer != null)
			this.musicPlayer.setVolume(this.volume, this.volume);
	}

	public final void pauseMusic()
	{
		if (this.musicPlayer != null && this.musicPlayer.isPlaying())
			this.musicPlayer.pause();
	}
	
	public final void resumeMusic()
	{
		if (this.musicEnabled && !GameActivity.instance.isPaused() && this.musicPlayer != null && !this.musicPlayer.isPlaying())
			this.musicPlayer.start();
	}
	
	public final void stopMusic()
	{
		if (this.musicPlayer != null)
			this.releaseMusic();
	}
	
	public final void replayMusic()
	{
		// An id of -1 means no music was ever requested, so there is nothing to replay.
		if (this.currentMusicId > 0)
			this.playMusic(this.currentMusicId);
	}
	
	public final void releaseMusic()
	{
		if (this.musicPlayer == null)
			return;
		if (this.musicPlayer.isPlaying())
			this.musicPlayer.stop();
		// reset and release free the native player. Clearing the field lets playMusic and
		// resumeMusic see that no player exists.
		this.musicPlayer.reset();
		this.musicPlayer.release();
		this.musicPlayer = null;
	}
}
