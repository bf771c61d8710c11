/*
 * Handles a row's detail button: packs the adapter's owner popup as item and the row unit's sid as
 * count into a CountedItem, then runs a ShowItemTask on it by calling onFailure.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet.Unit;
import com.belleria.war2victory.game.logic.server.data.CountedItem;
import com.belleria.war2victory.game.network.task.ShowItemTask;

final class RecordDetailClickListener implements View.OnClickListener {

    final Unit item;
    final ListAdapterForPanel adapter;

    RecordDetailClickListener(ListAdapterForPanel adapter, Unit item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View arg0) {
        CountedItem countItem = new CountedItem();
        countItem.item = adapter.owner;
        countItem.count = item.sid;
        ShowItemTask showTask = new ShowItemTask(countItem);

        showTask.onFailure();
    }

}
