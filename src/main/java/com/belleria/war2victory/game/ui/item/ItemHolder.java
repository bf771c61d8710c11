package com.belleria.war2victory.game.ui.item;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of an ItemAdapter row, kept in the row tag. It also listens to the row's button, which
 * acts on the item at the row's current position.
 */
public final class ItemHolder implements View.OnClickListener {
    final ItemAdapter adapter;
    int position;
    ImageView icon;
    TextView name;
    TextView count;
    TextView price;
    public ImageButton button;

    ItemHolder(final ItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        adapter.onButtonClick(position);
    }
}
