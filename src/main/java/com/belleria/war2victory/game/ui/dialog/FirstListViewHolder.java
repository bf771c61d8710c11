/*
 * Per-row cache of a first-list row's views, kept in the row's tag so FirstListAdapter finds them
 * again when the row is reused.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class FirstListViewHolder {
    TextView nameText;
    ImageButton actionButton;
    ImageView icon;
    final FirstListAdapter adapter;

    FirstListViewHolder(FirstListAdapter adapter) {
        this.adapter = adapter;
    }
}
