/*
 * Click handler for the pager's cancel button: it restores the normal page display through
 * resetView, then calls notifyObserver on the same pager.
 */
package com.belleria.war2victory.game.ui.dialog2;

import android.view.View;

final class CancelInputListener implements View.OnClickListener {

    final InputPager dialog;

    CancelInputListener(final InputPager dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.resetView();
        this.dialog.notifyObserver();
    }
}
