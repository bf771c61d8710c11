/*
 * Handles clicks on rows whose record status is not 2. At click time it reads the record at its
 * position from the holder's items. It writes type 93, that record, the panel's owner popup and
 * code 0 into the shared IntelItemBinder.message, then runs a new SelectTargetAction with it.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.game.task.action.SelectTargetAction;

/** Row click listener for records outside category 2; sends a type-93 request for the clicked record. */
final class IntelItemActionListener implements View.OnClickListener {
    final ItemViews holder;
    final int position;
    final BaseIntelligencePanel owner;

    IntelItemActionListener(ItemViews holder, int position, BaseIntelligencePanel owner) {
        this.holder = holder;
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The lookup happens at click time, so it reflects holder.items as it is then, not as it
        // was at bind time.
        AlertRecord record = (AlertRecord) holder.items.get(position);
        IntelItemBinder.message.type = 93;
        IntelItemBinder.message.alert = record;
        IntelItemBinder.message.popup = owner.getOwner();
        IntelItemBinder.message.code = 0;
        new SelectTargetAction(IntelItemBinder.message).onFailure();
    }
}
