package com.belleria.war2victory.game.event;

import android.view.View;

import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.game.task.action.ShowInfoAction;

final class ItemDetailClickListener implements View.OnClickListener {
    final TreasureListAdapter adapter;
    final int position;

    ItemDetailClickListener(TreasureListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Fills the panel's shared request with this record's type and the record itself (its id
        // is the one sent). The panel is set as the popup before ShowInfoAction runs.
        AlertRecord record = (AlertRecord) this.adapter.items.get(this.position);
        this.adapter.panel.request.code = record.type;
        this.adapter.panel.request.alert = record;
        this.adapter.panel.request.popup = this.adapter.panel;
        new ShowInfoAction(this.adapter.panel.request).onFailure();
    }
}
