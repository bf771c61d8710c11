/*
 * Opens DispatchHandler for the detail view's report with action code 4, passing the report's kind
 * and result; SecondActionClickListener sends the same data with code 5.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;

import com.belleria.war2victory.game.ui.march.DispatchHandler;

final class FirstActionClickListener implements View.OnClickListener {

    final OfficerDetailView owner;

    FirstActionClickListener(final OfficerDetailView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        DispatchHandler.open(this.owner, (byte) 4, this.owner.info.kind, this.owner.info.result);
    }

}
