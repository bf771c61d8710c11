/*
 * Click handler for an active entry row. It records the entry as the adapter's selected one, then
 * sends the entry's id in a 14017 request with the adapter as callback.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.view.View;

import com.belleria.war2victory.protocol.report.AlertEntryRecord;

final class RequestClickListener implements View.OnClickListener {
    final CapAlertListAdapter adapter;
    final AlertEntryRecord entry;

    RequestClickListener(CapAlertListAdapter adapter, AlertEntryRecord entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        // Set before sending, because the adapter's onSuccess reads selected.id to open the detail
        // view.
        adapter.selected = entry;
        (new CapAlertRequest(adapter.context, adapter)).submit(entry.id);
    }
}
