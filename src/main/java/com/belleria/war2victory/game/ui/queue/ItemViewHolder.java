/*
 * Caches the four child views of a requirement row; ItemAdapter stores it as the row's tag so a
 * recycled row skips the lookups.
 */
package com.belleria.war2victory.game.ui.queue;

import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.layout.view.GradientTextView;

final class ItemViewHolder {
    GradientTextView titleText;
    TextView nameText;
    ImageView icon;
    ImageView lockIcon;
    final ItemAdapter adapter;

    ItemViewHolder(ItemAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
