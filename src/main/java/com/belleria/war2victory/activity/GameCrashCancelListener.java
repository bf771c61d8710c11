/*
 * Finishes the crash activity when its dialog is cancelled, for instance by the back key, so no
 * empty activity stays on screen.
 */
package com.belleria.war2victory.activity;

import android.content.DialogInterface;

final class GameCrashCancelListener implements DialogInterface.OnCancelListener {

    final GameCrashActivity activity;

    GameCrashCancelListener(GameCrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
