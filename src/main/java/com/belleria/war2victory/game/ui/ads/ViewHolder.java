package com.belleria.war2victory.game.ui.ads;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder for RewardListAdapter. Only the adapter is set on construction; every view field
 * starts null.
 */
final class ViewHolder {
    final RewardListAdapter adapter;
    TextView firstText;
    TextView secondText;
    TextView thirdText;
    TextView fourthText;
    TextView fifthText;
    TextView sixthText;
    TextView seventhText;
    ImageView firstImage;
    ImageView secondImage;
    ImageView thirdImage;

    ViewHolder(RewardListAdapter adapter) {
        this.adapter = adapter;
    }
}
