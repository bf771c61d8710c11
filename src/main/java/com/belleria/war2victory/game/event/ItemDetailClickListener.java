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
        // Fills the panel's shared request with this record's report type, id and the record
        // itself. The panel is set as owner before ShowInfoAction runs.
        AlertRecord record = (AlertRecord) this.adapter.items.get(this.position);
        this.adapter.panel.request.reportType = record.reportType;
        this.adapter.panel.request.reportId = record.id;
        this.adapter.panel.request.record = record;
        this.adapter.panel.request.owner = this.adapter.panel;
        new ShowInfoAction(this.adapter.panel.request).execute();
    }
}
