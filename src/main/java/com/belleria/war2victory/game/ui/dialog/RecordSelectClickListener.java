/*
 * Handles a row's select button: writes the adapter's tabIndex and the unit's sid into its
 * pendingRequest, then dispatches it to handler 91.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet.Unit;
import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.protocol.message.TabEntryMessage;

final class RecordSelectClickListener implements View.OnClickListener {

    final ListAdapterForPanel adapter;
    final Unit item;

    RecordSelectClickListener(ListAdapterForPanel adapter, Unit item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The message is made only on first use and then kept on the adapter, so each later click
        // from any row overwrites both fields.
        if (adapter.pendingRequest == null) {
            adapter.pendingRequest = new TabEntryMessage();
        }
        adapter.pendingRequest.tabIndex = adapter.tabIndex;
        adapter.pendingRequest.id = item.sid;
        adapter.dispatch(
                MessageFactory.getInstance().getHandler(91));
    }

}
