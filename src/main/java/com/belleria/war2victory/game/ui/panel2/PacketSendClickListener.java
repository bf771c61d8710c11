/*
 * On click builds QueryParams of type 1, carrying the last sync time and the dialog's owner id as
 * cityId. It hands them to a new QueryTask by calling its onFailure method.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.game.network.query.model.QueryParams;
import com.belleria.war2victory.game.network.query.task.QueryTask;

final class PacketSendClickListener implements View.OnClickListener {

    final TaxationDialog panel;

    PacketSendClickListener(final TaxationDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(final View view0) {
        final QueryParams requestInterface = new QueryParams();
        requestInterface.type = 1;
        requestInterface.time = GlobalConfig.lastSyncTime;
        requestInterface.cityId = panel.getOwner();
        // The task is driven by calling onFailure, the same way SelectionDialog.sendSelection
        // drives ListSubmitTask.
        new QueryTask(requestInterface).onFailure();
    }
}
