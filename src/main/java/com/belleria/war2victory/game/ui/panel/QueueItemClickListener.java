package com.belleria.war2victory.game.ui.panel;

import android.view.View;

import com.belleria.war2victory.core.net.army.QueueEntry;
import com.belleria.war2victory.game.ui.march.ConfirmInfoDialog;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class QueueItemClickListener implements View.OnClickListener {
    final TrainingQueueAdapter adapter;
    final QueueEntry entry;

    QueueItemClickListener(TrainingQueueAdapter trainingQueueAdapter,
                           QueueEntry queueEntry) {
        adapter = trainingQueueAdapter;
        entry = queueEntry;
    }

    /**
     * Opens the info dialog for the tapped entry, passing the building's type along.
     */
    @Override
    public final void onClick(View v) {
        PopupManager.show(new ConfirmInfoDialog(adapter.context, entry,
                adapter.panel.target.data.type));
    }
}
