/*
 * Opens the detail of an alert row. It stores the record and its summary on the owning
 * CountPanel's shared intelligence state, together with the panel's popup owner. It then creates a
 * ShowInfoAction on that state and calls its onFailure.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.game.task.action.ShowInfoAction;

final class ItemClickListener implements View.OnClickListener {
    final CountItemAdapter adapter;
    final AlertRecord item;

    ItemClickListener(CountItemAdapter countItemAdapter, AlertRecord alertRecord) {
        adapter = countItemAdapter;
        item = alertRecord;
    }

    @Override
    public final void onClick(View view) {
        new StringBuilder(
                "warningInfo.itemContentURL==========").append(
                item.summary);

        adapter.owner.intelligence.label = item.summary;
        adapter.owner.intelligence.alert = item;
        adapter.owner.intelligence.popup = adapter.owner.getOwner();
        // load and show the selected entry
        new ShowInfoAction(adapter.owner.intelligence).onFailure();
    }
}
