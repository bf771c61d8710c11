/*
 * Submits the amounts chosen in an AssignDialog as protocol 14039, with the dialog as callback so
 * that its onResult continues the flow.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.IntPairB;
import com.belleria.war2victory.net.packet2.ListedRequest;

import java.util.ArrayList;

/**
 * Builds one IntPairB per AssignRow, in row order, and submits them with 14039. The dialog
 * receives the reply.
 */
final class AssignSubmitListener implements View.OnClickListener {

    final AssignDialog owner;

    AssignSubmitListener(final AssignDialog data) {

        owner = data;
    }

    @Override
    public final void onClick(View v) {
        // The overlay is hidden by AssignDialog.onResult, either after a failed 14039 or when the
        // following 14040 reply arrives.
        GameActivity.instance.showLoadingOverlay();
        final ListedRequest req = (ListedRequest)NetworkManager.getInstance().createRequest(14039);
        final ArrayList list = new ArrayList();

        final int size = owner.rows.size();
        for (int i = 0; i < size; i++) {
            final AssignRow row = (AssignRow)owner.rows.get(i);
            final IntPairB entry = new IntPairB();
            entry.first = row.level;
            // row.value is a long; the cast keeps only its low 32 bits, which equals the value
            // whenever it fits in an int.
            entry.second = (int)row.value;
            list.add(entry);
        }

        req.set(owner.cost, owner.count, owner.slots, list);
        NetworkManager.getInstance().sendRequests(owner, new ProtocolRequest[] {
                req
        });
    }
}
