/*
 * On click it builds a new TroopUpdateMessage instead of using the shared IntelItemBinder message.
 * It sets type 93, the record captured at bind time, the adapter's host popup and code 0, then
 * runs a new SelectTargetAction with it.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.game.task.action.SelectTargetAction;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;

/** Row click listener that forwards flat-list item taps to SelectTargetAction. */
final class IntelListItemListener implements View.OnClickListener {
    final IntelListAdapter adapter;
    final AlertRecord info;

    IntelListItemListener(IntelListAdapter adapter, AlertRecord info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        TroopUpdateMessage msg = new TroopUpdateMessage();
        msg.type = 93;
        msg.alert = info;
        msg.popup = adapter.host;
        msg.code = 0;
        new SelectTargetAction(msg).onFailure();
    }
}
