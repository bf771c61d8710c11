/*
 * Caches the views of one build-task row. BuildTaskAdapter stores it as the row's tag and reuses
 * it when the row is recycled.
 */
package com.belleria.war2victory.game.ui.building;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

final class TaskViewHolder {
    ViewGroup container;
    ImageView icon;
    TextView subtitle;
    TextView title;
    ImageView portrait;
    ImageView badge;
    final BuildTaskAdapter adapter;

    TaskViewHolder(BuildTaskAdapter buildTaskAdapter) {
        this.adapter = buildTaskAdapter;
    }
}
