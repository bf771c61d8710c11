package com.belleria.war2victory.activity;

import android.app.Dialog;
import android.view.View;

final class GameCrashClickListener implements View.OnClickListener {

    final GameCrashActivity activity;

    final Dialog dialog;

    GameCrashClickListener(GameCrashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The close button dismisses the crash dialog; its dismiss listener finishes the activity.
     */
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
