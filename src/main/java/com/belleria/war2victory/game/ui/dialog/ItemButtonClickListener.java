/*
 * Handles the button of one item row: fills the adapter's pendingRequest with the row entry's id
 * and the dialog's cityId, then has the adapter dispatch it to handler 79.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet.RankEntry;
import com.belleria.war2victory.game.protocol.message.IdPairMessage;
import com.belleria.war2victory.game.protocol.message.MessageFactory;

final class ItemButtonClickListener implements View.OnClickListener {

    final ItemListAdapter adapter;
    final RankEntry itemData;

    ItemButtonClickListener(ItemListAdapter adapter, RankEntry itemData) {
        this.adapter = adapter;
        this.itemData = itemData;
    }

    @Override
    public void onClick(View v) {
        // A new message is made on each click, so the fields set here are not shared with an
        // earlier request.
        adapter.pendingRequest = new IdPairMessage();
        adapter.pendingRequest.id = itemData.id;
        adapter.pendingRequest.cityId = adapter.dialog.cityId;
        adapter.dispatch(MessageFactory.getInstance().getHandler(79));
    }

}
