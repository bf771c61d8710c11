/*
 * Holds the child views of one queue row so QueueListAdapter looks them up once per inflated row
 * and reuses them through the row's tag. rowView is the background view whose drawable marks tasks
 * not in state 1.
 */
package com.belleria.war2victory.game.ui.queue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ItemHolder {
    View rowView;
    TextView nameText;
    TextView timeText;
    ImageView icon;
    TextView levelText;
    ImageView upgradeButton;
    ImageView lockIcon;
    ProgressBar progress;
    TextView emptyText;
    final QueueListAdapter adapter;

    ItemHolder(QueueListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
