/*
 * View holder that getItemView stores in each inflated queue row's tag, so recycled rows reuse
 * their looked-up views instead of calling findViewById again.
 */
package com.belleria.war2victory.game.ui.panel;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class QueueItemHolder {
    ImageView icon;
    TextView[] labels;
    ProgressBar progress;
    ImageButton cancelButton;
    ImageView badge;

    final TrainingQueueAdapter adapter;

    QueueItemHolder(TrainingQueueAdapter trainingQueueAdapter) {
        adapter = trainingQueueAdapter;
    }
}
