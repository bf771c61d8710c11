/*
 * Holds references to one reward row's text and image views along with its RewardListAdapter; the
 * view fields start null until set.
 */
package com.belleria.war2victory.game.ui.ads;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    final RewardListAdapter adapter;
    TextView titleView;
    TextView amountView;
    TextView statusView;
    TextView timeView;
    TextView priceView;
    TextView dateView;
    TextView quantityView;
    ImageView iconView;
    ImageView actionButton;
    ImageView selectButton;

    ViewHolder(RewardListAdapter adapter) {
        this.adapter = adapter;
    }
}
