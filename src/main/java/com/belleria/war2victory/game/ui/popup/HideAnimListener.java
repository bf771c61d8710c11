/*
 * Calls the popup's onHide when its hide animation ends, so onHide runs only after an animated
 * close has finished. Repeat and start events are ignored.
 */
package com.belleria.war2victory.game.ui.popup;

import android.view.animation.Animation;

final class HideAnimListener implements Animation.AnimationListener {
    final PopupView popup;

    HideAnimListener(PopupView popup) {
        this.popup = popup;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        popup.onHide();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
