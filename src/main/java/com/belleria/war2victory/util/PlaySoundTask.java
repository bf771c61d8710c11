package com.belleria.war2victory.util;

final class PlaySoundTask
  implements Runnable
{
  PlaySoundTask(SoundManager manager, int soundId)
  {
    this.manager = manager;
    this.soundId = soundId;
  }

  @Override
  public final void run()
  {
    // A cached sample plays at once. A new sound is loaded, and the load listener plays it.
    if (this.manager.soundIds.containsKey(Integer.valueOf(this.soundId)))
    {
      int i = ((Integer)this.manager.soundIds.get(Integer.valueOf(this.soundId))).intValue();
      this.manager.soundPool.play(i, this.manager.volume, this.manager.volume, 1, 0, 1.0F);
      return;
    }

    this.manager.soundPool.load(this.manager.appContext, this.soundId, 1);
    // The pool holds one completion listener, and this call replaces any earlier one.
    this.manager.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
  }

  final SoundManager manager;
  final int soundId;
}
