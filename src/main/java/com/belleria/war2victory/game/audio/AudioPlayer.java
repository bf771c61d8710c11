package com.belleria.war2victory.game.audio;

import android.media.MediaPlayer;

import java.io.File;

/**
 * Plays one local audio file at a time through MediaPlayer.
 */
public final class AudioPlayer
{
	private final MediaPlayer player;
	
	public AudioPlayer()
	{
		player = new MediaPlayer();
	}
	
	public void reset()
	{
		player.reset();
	}
	
	/**
	 * Returns false when the file is missing or the player refuses it.
	 */
	public boolean setSource(String path)
	{
		if (path == null || !new File(path).exists()) return false;
		
		try
		{
			player.setDataSource(path);
		}
		catch (Exception e)
		{
			return false;
		}
		
		return true;
	}
	
	public void prepare() throws java.io.IOException
	{
		player.prepare();
	}
	
	public void start()
	{
		player.start();
	}
	
	public void stop()
	{
		player.stop();
	}
	
	public void setCompletionListener(MediaPlayer.OnCompletionListener listener)
	{
		player.setOnCompletionListener(listener);
	}
}
