/*
 * Finishes the crash activity whenever its dialog is dismissed; the close button dismisses the
 * dialog, so closing it also ends here.
 */
package com.belleria.war2victory.activity;

import android.content.DialogInterface;

final class GameCrashDismissListener implements DialogInterface.OnDismissListener {

    final GameCrashActivity activity;

    GameCrashDismissListener(GameCrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
