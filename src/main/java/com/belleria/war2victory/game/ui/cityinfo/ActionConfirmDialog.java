package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;

import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.game.protocol.city.request.ConfirmRequest;
import com.belleria.war2victory.game.protocol.city.task.ConfirmTask;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

/**
 * 确认操作弹窗
 */
final class ActionConfirmDialog extends MessagePopup {
    
    final ActionConfirmListener listener;
    
    /**
     * entryId, returning and garrison are read from cityData at confirm time, not when the dialog
     * opened. As the troop list row sends its entry's type and state, the detail sends the two
     * flags of the same blocks: hasExtra (int and two longs) and hasTimer (two longs).
     * The request is sent before the default first action runs.
     */
    @Override
    public void onFirstAction() {
        final ConfirmRequest request = new ConfirmRequest();
        request.source = GlobalConfig.lastSyncTime;
        request.entryId = listener.panel.cityData.serverId;
        request.returning = listener.panel.cityData.hasExtra;
        request.garrison = listener.panel.cityData.hasTimer;
        request.parentId = listener.panel.getParentPopup();
        new ConfirmTask(request).onFailure();
        super.onFirstAction();
    }

    ActionConfirmDialog(ActionConfirmListener listener, Context context, String message) {
        super(context, message);
        this.listener = listener;
    }
}
