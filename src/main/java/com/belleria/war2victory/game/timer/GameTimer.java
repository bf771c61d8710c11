package com.belleria.war2victory.game.timer;

import android.os.Handler;
import android.os.Looper;

import java.util.Observable;

/**
 * Singleton that, while started, notifies its observers every 100 ms on the main thread, like
 * TickScheduler but with start and stop. Its observers poll (the guide for a building's short
 * "just built" state, about half a second; the training panel for its input), so it ticks well
 * inside that.
 */
public final class GameTimer extends Observable {
    private static final long TICK_MILLIS = 100L;
    private static GameTimer current;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                setChanged();
                notifyObservers();
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    private GameTimer() {
    }

    public static GameTimer getInstance() {
        if (current == null) {
            current = new GameTimer();
        }
        return current;
    }

    /**
     * A second start while running changes nothing.
     */
    public final void start() {
        if (!running) {
            running = true;
            handler.postDelayed(tickTask, TICK_MILLIS);
        }
    }

    public final void stop() {
        running = false;
        handler.removeCallbacks(tickTask);
    }
}
