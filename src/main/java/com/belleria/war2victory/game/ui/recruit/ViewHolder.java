/*
 * Holds the five views of one recruit row, so RecruitAdapter finds them through the row tag
 * instead of looking them up on each bind.
 */
package com.belleria.war2victory.game.ui.recruit;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

    final RecruitAdapter owner;
    TextView indexView;
    TextView subtitleView;
    TextView nameView;
    ImageView editIcon;
    ImageView removeIcon;

    ViewHolder(RecruitAdapter owner) {
        this.owner = owner;
    }
}
