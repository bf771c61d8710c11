package com.belleria.war2victory.game.ui.panel;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.core.net.army.QueueEntry;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * 取消事件监听器
 */
final class QueueCancelListener implements View.OnClickListener {
    /**
     * Asks for confirmation first; the cancel itself runs in CancelConfirmDialog.onFirstAction.
     */
    final TrainingQueueAdapter adapter;
    final QueueEntry entry;

    QueueCancelListener(TrainingQueueAdapter trainingQueueAdapter,
                        QueueEntry queueEntry) {
        adapter = trainingQueueAdapter;
        entry = queueEntry;
    }

    @Override
    public final void onClick(View v) {
        PopupManager.show(new CancelConfirmDialog(this, adapter.context,
                StringIds.cancelConfirm));
    }
}
