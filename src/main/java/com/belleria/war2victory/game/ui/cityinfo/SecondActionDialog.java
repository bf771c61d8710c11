/*
 * Confirm popup for the recall button. Choosing its first action sends a RecallRequest for the
 * shown entry, then runs the default first action.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;

import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.game.protocol.city.request.RecallRequest;
import com.belleria.war2victory.game.protocol.city.task.RecallTask;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

final class SecondActionDialog extends MessagePopup {
    
    final SecondActionListener listener;
    
    @Override
    public void onFirstAction() {
        final RecallRequest recallRequest = new RecallRequest();
        recallRequest.parentId = listener.panel.getParentPopup();
        recallRequest.type = 1;
        recallRequest.source = GlobalConfig.lastSyncTime;

        // The entry id is read from cityData when the action is chosen, so it matches whatever
        // entry the panel shows then. This dialog always sends type 1.
        recallRequest.entryId = listener.panel.cityData.serverId;
        new RecallTask(recallRequest).onFailure();
        super.onFirstAction();
    }

    SecondActionDialog(SecondActionListener listener, Context context, String message) {
        super(context, message);
        this.listener = listener;
    }
}
