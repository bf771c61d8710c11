/*
 * Handles a tap on an officer card. It shows the loading overlay, copies the officer at this
 * position into a new ItemState and runs an ApplyTask with it.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.game.logic.item.model.ItemState;
import com.belleria.war2victory.game.logic.item.task.ApplyTask;

final class CardClickListener implements View.OnClickListener {
    final OfficerCardAdapter parent;

    /**
     * Index into parent.battleData.entries, fixed when the card was bound.
     */
    final int position;

    CardClickListener(OfficerCardAdapter parent, int position) {
        super();
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        GameActivity.instance.showLoadingOverlay();
        final OfficerInfo operator = (OfficerInfo) parent.battleData.entries.get(position);
        long officerId = operator.id;

        ItemState itemstate = new ItemState();
        itemstate.id = officerId;
        itemstate.owner = parent.owner.getOwner();
        itemstate.quantity = operator.officerType;
        // Only a status of 1 counts as selected, and locked is set to false every time.
        itemstate.selected = operator.status == 1;
        itemstate.locked = false;
        ApplyTask request = new ApplyTask(itemstate);
        // Calls run() directly rather than passing the task to another thread or executor.
        request.run();
    }
}
