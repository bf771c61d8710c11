/*
 * Does nothing; install sets it on the mask so the mask takes taps itself.
 */
package com.belleria.war2victory.game.ui.popup;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
