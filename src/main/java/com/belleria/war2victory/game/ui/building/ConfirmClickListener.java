/*
 * Confirm handler for the dialog built by ActionClickListener. It asks the owner window's city
 * data for a speed-up of the item's type id, then closes that window.
 */
package com.belleria.war2victory.game.ui.building;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final ActionClickListener listener;

    ConfirmClickListener(ActionClickListener actionClickListener) {
        this.listener = actionClickListener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.adapter.owner.cityData.requestSpeedUp(this.listener.item.typeId);
        this.listener.adapter.owner.onClose();
    }
}
