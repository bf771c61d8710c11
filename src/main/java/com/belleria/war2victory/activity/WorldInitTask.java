/*
 * Plays the world music track through the shared SoundManager each time it runs; the stored
 * activity plays no part in run.
 */
package com.belleria.war2victory.activity;

import com.belleria.war2victory.SoundIds;
import com.belleria.war2victory.util.SoundManager;

final class WorldInitTask implements Runnable {

    final GameActivity activity;

    WorldInitTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SoundManager.getInstance().playMusic(SoundIds.worldMusic);
    }
}
