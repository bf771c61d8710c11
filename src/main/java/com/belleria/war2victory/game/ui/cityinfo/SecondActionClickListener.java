/*
 * Opens DispatchHandler for the detail view's report with action code 5, passing its kind and
 * result; FirstActionClickListener sends the same data with code 4.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;

import com.belleria.war2victory.game.ui.march.DispatchHandler;

final class SecondActionClickListener implements View.OnClickListener {

    final OfficerDetailView owner;

    SecondActionClickListener(final OfficerDetailView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        DispatchHandler.open(this.owner, (byte) 5, this.owner.info.kind, this.owner.info.result);
    }

}
