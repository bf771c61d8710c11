package com.belleria.war2victory.game.timer;

import android.os.SystemClock;

/**
 * Notifies the scheduler's observers, then posts the tick again so that ticks start
 * about one second apart.
 */
final class TickRunnable implements Runnable {
    final TickScheduler scheduler;

    TickRunnable(TickScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        long start = SystemClock.uptimeMillis();
        this.scheduler.setChanged();
        this.scheduler.notifyObservers();
        long elapsed = SystemClock.uptimeMillis() - start;
        // A round of 1 s or more posts the next tick at once. Otherwise, with 300 ms elapsed, it
        // waits until start + 1000, which keeps tick starts 1 s apart.
        if (elapsed >= 1000L) {
            this.scheduler.handler.post(this.scheduler.tickTask);
        } else {
            long nextTime = start + 1000L;

            this.scheduler.handler.postAtTime(this.scheduler.tickTask, nextTime);
        }

    }
}
