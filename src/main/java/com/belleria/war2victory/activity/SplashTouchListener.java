/*
 * Lets the loading overlay swallow touches only while the activity reports loading; once loading
 * ends it returns false and touches pass on.
 */
package com.belleria.war2victory.activity;

import android.view.MotionEvent;
import android.view.View;

final class SplashTouchListener implements View.OnTouchListener {

    final GameActivity activity;

    SplashTouchListener(GameActivity activity) {
        this.activity = activity;
    }

    /**
     * Consumes every touch while the loading overlay shows.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return activity.isLoading();
    }
}
