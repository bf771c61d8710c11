package com.belleria.war2victory.activity;

import android.view.View;

final class SplashClickListener implements View.OnClickListener {

    final GameActivity activity;

    SplashClickListener(GameActivity activity) {
        this.activity = activity;
    }

    /**
     * Clicks on the loading overlay are taken here, so they do not reach the views below it.
     */
    @Override
    public final void onClick(View view) {
    }
}
