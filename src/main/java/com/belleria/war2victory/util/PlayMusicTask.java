/*
 * Replaces the manager's music: it releases any current player, then creates a looping MediaPlayer
 * for the resource at the manager's volume. It starts playback and records the resource as the
 * current music id.
 */
package com.belleria.war2victory.util;

import android.media.MediaPlayer;

final class PlayMusicTask
  implements Runnable
{
  PlayMusicTask(SoundManager manager, int musicId)
  {
    this.manager = manager;
    this.musicId = musicId;
  }

  @Override
  public final void run()
  {
    this.manager.releaseMusic();
    this.manager.musicPlayer = MediaPlayer.create(this.manager.appContext, this.musicId);
    this.manager.musicPlayer.setLooping(true);
    this.manager.musicPlayer.setVolume(this.manager.volume, this.manager.volume);
    this.manager.musicPlayer.start();
    this.manager.currentMusicId = this.musicId;
  }

  final SoundManager manager;
  final int musicId;
}
