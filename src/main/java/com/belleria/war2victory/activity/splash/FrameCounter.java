/*
 * Counts one bullet's frames: advance raises count from 0 to 20, and the next call resets it and
 * marks the counter finished.
 */
package com.belleria.war2victory.activity.splash;

public final class FrameCounter {

    int count = 0;

    boolean finished = false;

    public final void advance() {
        if (count < 20) {
            ++count;
        } else {
            count = 0;
            finished = true;
        }
    }
}
