package com.belleria.war2victory.util;

import android.media.SoundPool;

final class SoundLoadListener
  implements SoundPool.OnLoadCompleteListener
{
  SoundLoadListener(PlaySoundTask task)
  {
    this.task = task;
  }

  @Override
  public final void onLoadComplete(SoundPool pool, int sampleId, int status)
  {
    // Plays the loaded sample and caches its id, so later plays skip loading.
    pool.play(sampleId, this.task.manager.volume, this.task.manager.volume, 1, 0, 1.0F);
    this.task.manager.soundIds.put(Integer.valueOf(this.task.soundId), Integer.valueOf(sampleId));
  }

  final PlaySoundTask task;
}
