package com.belleria.war2victory.game.ui.mainui.building;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler of the countdown panel's touch layer. Touches pass through to the views below.
 */
final class OverlayTouchListener implements View.OnTouchListener {

    final CityBuildingPanel owner;

    OverlayTouchListener(CityBuildingPanel owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
