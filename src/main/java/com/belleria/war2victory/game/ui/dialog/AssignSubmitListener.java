package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.core.net.protocol.AssignEntry;
import com.belleria.war2victory.core.net.protocol.AssignSubmitProtocol;

import java.util.ArrayList;

/**
 * Builds one AssignEntry per AssignRow, in row order, and submits them with 14039. The dialog
 * receives the reply.
 */
final class AssignSubmitListener implements View.OnClickListener {

    final AssignDialog owner;

    AssignSubmitListener(final AssignDialog data) {

        owner = data;
    }

    @Override
    public final void onClick(View v) {
        GameActivity.instance.showLoadingOverlay();
        final AssignSubmitProtocol req = (AssignSubmitProtocol)NetworkManager.getInstance().getProtocol(14039);
        final ArrayList list = new ArrayList();

        final int size = owner.rows.size();
        for (int i = 0; i < size; i++) {
            final AssignRow row = (AssignRow)owner.rows.get(i);
            final AssignEntry entry = new AssignEntry();
            entry.typeId = row.level;
            // The long seek value is narrowed to int here.
            entry.count = (int)row.value;
            list.add(entry);
        }

        // Rows left at 0 are still included in the list.
        req.setArguments(owner.cost, owner.count, owner.slots, list);
        NetworkManager.getInstance().send(owner, new ProtocolRequest[] {
                req
        });
    }
}
