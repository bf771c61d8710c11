/*
 * Click handler for the detail button of one officer row. On click it opens an ArmyDetailDialog
 * for that officer, with context and owner taken from the select panel.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;

import com.belleria.war2victory.net.protocol.city.OfficerInfo;

final class DetailClickListener implements View.OnClickListener {
    final OfficerSelectAdapter adapter;
    final OfficerInfo officer;

    DetailClickListener(OfficerSelectAdapter officerSelectAdapter, OfficerInfo officerInfo) {
        this.adapter = officerSelectAdapter;
        this.officer = officerInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The panel supplies the context and owner, and is also passed to the dialog as its last
        // argument.
        new ArmyDetailDialog(this.adapter.panel.context, this.adapter.panel.getOwner(), this.officer, this.adapter.panel).showNow();
    }
}
