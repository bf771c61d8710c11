/*
 * Keeps a single, lazily created scheduler whose tick, run through a Handler, notifies every added
 * Observer and re-posts itself about one second after it started. Observers are kept in a
 * SparseArray by int key, with at most one per key, and that key is what removal uses.
 */
package com.belleria.war2victory.game.timer;

import android.os.Handler;
import android.util.SparseArray;

import java.util.Observable;
import java.util.Observer;

/**
 * Singleton that notifies its registered {@link java.util.Observer}s about once a second,
 * re-posting its tick through a {@link Handler}.
 */
public final class TickScheduler extends Observable {

    private static TickScheduler current;

    private final SparseArray observers = new SparseArray();
    Handler handler = new Handler();
    Runnable tickTask = new TickRunnable(this);
    public static final long[] interval = new long[]{900000L, 3600000L, 18000000L, 43200000L};

    private TickScheduler() {
        // The first tick runs right here, inside getInstance, before any observer is added. The
        // Handler is bound to the creating thread's Looper, which must already exist.
        tickTask.run();
    }

    public static TickScheduler getInstance() {
        if (current == null) {
            current = new TickScheduler();
        }

        return current;
    }

    // Declared here so TickRunnable in this package may call it.
    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }

    public final void removeObserver(int n) {
        if (this.observers.indexOfKey(n) >= 0) {
            this.deleteObserver((Observer) this.observers.get(n));
            this.observers.remove(n);
        }
    }

    public final void registerObserver(int type, Observer obs) {
        // An observer already stored under this key is dropped first, so registering twice with
        // one key leaves only the newer observer.
        if (this.observers.indexOfKey(type) >= 0) {
            this.deleteObserver((Observer) this.observers.get(type));
            this.observers.remove(type);
        }
        this.observers.put(type, obs);
        super.addObserver(obs);
    }

}
