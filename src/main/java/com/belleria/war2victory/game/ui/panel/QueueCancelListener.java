/*
 * Click handler for a training-queue row's cancel button; it opens a CancelConfirmDialog that
 * keeps this listener, so the dialog can later read the row's slot and the adapter's queue panel.
 */
package com.belleria.war2victory.game.ui.panel;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.message.army.ArmyQueueSlot;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * 取消事件监听器
 */
final class QueueCancelListener implements View.OnClickListener {
    final TrainingQueueAdapter adapter;
    final ArmyQueueSlot entry;

    QueueCancelListener(TrainingQueueAdapter trainingQueueAdapter,
                        ArmyQueueSlot queueEntry) {
        adapter = trainingQueueAdapter;
        entry = queueEntry;
    }

    @Override
    public final void onClick(View v) {
        PopupManager.show(new CancelConfirmDialog(this, adapter.context,
                StringIds.cancelConfirm));
    }
}
