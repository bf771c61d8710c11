package com.belleria.war2victory.game.timer;

import android.os.Handler;
import android.os.Looper;

import java.util.Observable;

/**
 * Singleton that, while started, notifies its observers once a second on the main thread, like
 * TickScheduler but with start and stop.
 */
public final class GameTimer extends Observable {
    private static GameTimer current;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                setChanged();
                notifyObservers();
                handler.postDelayed(this, 1000L);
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
            handler.postDelayed(tickTask, 1000L);
        }
    }

    public final void stop() {
        running = false;
        handler.removeCallbacks(tickTask);
    }
}
