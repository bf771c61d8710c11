/*
 * Click listener that retries by calling requestUserData; onReady attaches it to the SDK init
 * error dialog.
 */
package com.belleria.war2victory.activity;

import android.view.View;

final class GameClickListener implements View.OnClickListener {

    final GameActivity instance;

    GameClickListener(GameActivity instance) {
        super();
        this.instance = instance;
    }

    @Override
    public final void onClick(View v) {
        instance.requestUserData();
    }

}
