/*
 * Confirmation popup opened by CityDetailClickListener. Choosing its first action builds a
 * ConfirmRequest from the entry held by that listener and from the adapter's owning panel, starts
 * a ConfirmTask, then runs MessagePopup's own first-action handling.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;

import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.game.protocol.city.request.ConfirmRequest;
import com.belleria.war2victory.game.protocol.city.task.ConfirmTask;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

final class ConfirmDialog extends MessagePopup {

    final CityDetailClickListener parent;

    ConfirmDialog(final CityDetailClickListener parent, final Context context, final String message) {
        super(context, message);
        this.parent = parent;
    }

    @Override
    public final void onFirstAction() {
        ConfirmRequest request;

        request = new ConfirmRequest();
        request.source = GlobalConfig.lastSyncTime;
        request.entryId = this.parent.info.entryId;
        request.returning = this.parent.info.type;
        request.garrison = this.parent.info.state;
        request.parentId = this.parent.owner.owner;
        new ConfirmTask(request).onFailure();
        // The base handling runs only after the task has been started.
        super.onFirstAction();
    }

}
