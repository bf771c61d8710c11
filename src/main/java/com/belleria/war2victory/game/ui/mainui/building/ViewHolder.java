package com.belleria.war2victory.game.ui.mainui.building;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one countdown row, bound once by CountdownEntry.getViewHolder. state is the action
 * button style last applied (-1 until the first refresh).
 */
final class ViewHolder {
    View view;
    ImageView iconView;
    ImageView statusIcon;
    CityCountdownProgressBar progressBar;
    Button actionButton;
    TextView nameText;
    TextView timeText;
    int state = -1;
}
