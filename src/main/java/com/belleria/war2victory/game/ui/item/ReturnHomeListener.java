/*
 * The confirm button for a purchase reply with state -2; it tells the current game screen to
 * select entry 0.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.game.common.GameHolder;

final class ReturnHomeListener implements View.OnClickListener {

    final BuyResponseCallback parent;

    ReturnHomeListener(final BuyResponseCallback buyCallback) {
        this.parent = buyCallback;
    }

    @Override
    public final void onClick(final View view) {
        GameHolder.getInstance().getScreen().onItemSelected(0);
    }
}
