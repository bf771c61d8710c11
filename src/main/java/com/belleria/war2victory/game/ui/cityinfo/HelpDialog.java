/*
 * Message popup that, on its first action, starts a HelpTask for the id of the report shown in the
 * OfficerDetailView that opened it.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;

import com.belleria.war2victory.game.logic.city.action.HelpTask;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

final class HelpDialog extends MessagePopup {

    final HelpClickListener clickListener;

    HelpDialog(final HelpClickListener clickListener, final Context context, final int messageId) {
        super(context, messageId);
        this.clickListener = clickListener;
    }

    @Override
    public final void onFirstAction() {
        // The id is reached through the listener and its owning detail view.
        final long homeIndex = this.clickListener.owner.info.id;

        final HelpTask task = new HelpTask(homeIndex);
        task.onFailure();
    }

}
