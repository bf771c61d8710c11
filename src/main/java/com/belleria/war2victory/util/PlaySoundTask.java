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
    synchronized (this.manager.soundIds)
    {
      if (this.manager.soundIds.containsKey(Integer.valueOf(this.soundId)))
      {
        int i = ((Integer)this.manager.soundIds.get(Integer.valueOf(this.soundId))).intValue();
        this.manager.soundPool.play(i, this.manager.volume, this.manager.volume, 1, 0, 1.0F);
        return;
      }

      // The pool holds one completion listener, and this call replaces any earlier one; it is set
      // before the load so that no completion is missed, and it plays whichever sample completes.
      this.manager.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
      int sampleId = this.manager.soundPool.load(this.manager.appContext, this.soundId, 1);
      // The sample id load returns is cached under this sound at once.
      this.manager.soundIds.put(Integer.valueOf(this.soundId), Integer.valueOf(sampleId));
    }
  }

  final SoundManager manager;
  final int soundId;
}
