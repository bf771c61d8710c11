package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.game.protocol.city.request.RecallRequest;
import com.belleria.war2victory.game.protocol.city.task.RecallTask;

final class PacketSendClickListener implements View.OnClickListener {

    final TaxationDialog panel;

    PacketSendClickListener(final TaxationDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(final View view0) {
        // Builds a type 1 query, stamped with the last sync time, for this dialog's city and
        // submits it as a task.
        final RecallRequest requestInterface = new RecallRequest();
        requestInterface.type = 1;
        requestInterface.source = GlobalConfig.lastSyncTime;
        requestInterface.parentId = panel.getOwner();
        new RecallTask(requestInterface).onFailure();
    }
}
