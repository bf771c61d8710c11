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
    // Plays the loaded sample; PlaySoundTask cached its id when the load began.
    pool.play(sampleId, this.task.manager.volume, this.task.manager.volume, 1, 0, 1.0F);
  }

  final PlaySoundTask task;
}
