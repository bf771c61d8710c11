package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one building row, kept as the row's tag. textViews follow the adapter's textIds order.
 */
final class BuildingViewHolder {

    final BuildingListAdapter owner;

    ImageView icon;
    ImageView badge;
    TextView[] textViews;
    Button actionButton;
    View background;

    BuildingViewHolder(BuildingListAdapter owner) {
        this.owner = owner;
    }
}
