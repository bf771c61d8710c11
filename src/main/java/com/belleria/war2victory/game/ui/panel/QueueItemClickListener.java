/*
 * Click handler for a whole training-queue row: it copies the slot's owner id into a new
 * CityTarget and shows a SiegeExitPopup for it, together with the item id of the building that the
 * queue panel belongs to.
 */
package com.belleria.war2victory.game.ui.panel;

import android.view.View;

import com.belleria.war2victory.net.message.army.ArmyQueueSlot;
import com.belleria.war2victory.data.net.city.CityTarget;
import com.belleria.war2victory.game.ui.march.SiegeExitPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class QueueItemClickListener implements View.OnClickListener {
    final TrainingQueueAdapter adapter;
    final ArmyQueueSlot entry;

    QueueItemClickListener(TrainingQueueAdapter trainingQueueAdapter,
                           ArmyQueueSlot queueEntry) {
        adapter = trainingQueueAdapter;
        entry = queueEntry;
    }

    @Override
    public final void onClick(View v) {
        CityTarget target = new CityTarget();
        target.targetId = entry.slotOwner;
        PopupManager.show(new SiegeExitPopup(adapter.context, target,
                adapter.panel.target.data.itemId));
    }
}
