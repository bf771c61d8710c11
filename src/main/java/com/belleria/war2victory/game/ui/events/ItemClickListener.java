package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.data.net.protocol.AlertRecord;
import com.belleria.war2victory.game.logic.task.detail.DetailLoader;

/**
 * Opens the detail of one record by storing its data on the shared state and starting
 * DetailLoader.
 */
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
                item.contentUrl);

        // The URL, id, record and popup must all be set before DetailLoader runs, since it
        // receives this shared state.
        adapter.owner.intelligence.contentUrl = item.contentUrl;
        adapter.owner.intelligence.detailId = item.detailId;
        adapter.owner.intelligence.selectedItem = item;
        adapter.owner.intelligence.countPopup = adapter.owner.getPopupView();
        // load and show the selected entry
        new DetailLoader(adapter.owner.intelligence).execute();
    }
}
