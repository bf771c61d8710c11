/*
 * When a popup's show animation ends and the main UI is visible, hides the main UI and the clock
 * and sets popupAnimDone so onClose restores them, then makes the popup top.
 */
package com.belleria.war2victory.game.ui.popup;

import android.view.animation.Animation;

import com.belleria.war2victory.game.ui.ClockTextView;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;

final class ShowAnimListener implements Animation.AnimationListener {
    final PopupView popup;

    ShowAnimListener(PopupView popup) {
        this.popup = popup;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (MainUiManager.getInstance().getMainUiVisibility() == 0) {
            MainUiManager.getInstance().hideMainUi();
            ClockTextView clock = MainUiManager.getInstance().infoPanel;
            if (clock != null && clock.isVisible()) {
                clock.setVisible(false);
            }
            PopupView.popupAnimDone = true;
        }
        // In the animated path top is set only here, after the animation ends, not when showWith
        // starts it.
        PopupView.top = popup;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
