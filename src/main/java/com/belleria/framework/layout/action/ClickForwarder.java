/*
 * Click listener that passes each click to its ClickAction, calling the onBeforeClick hook before
 * performAction.
 */
package com.belleria.framework.layout.action;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {
    final ClickAction owner;

    ClickForwarder(final ClickAction owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        this.owner.onBeforeClick();
        this.owner.performAction();
    }
}
