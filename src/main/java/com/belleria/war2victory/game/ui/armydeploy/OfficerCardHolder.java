/*
 * Plain holder whose constructor sets only the adapter, so every view field starts null until code
 * in this package fills it.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one officer card's views, so a recycled card skips the findViewById lookups.
 */
final class OfficerCardHolder {
    /**
     * Final, so each holder stays bound to the adapter that made it.
     */
    final OfficerCardAdapter adapter;

    View frameView;
    TextView nameView;
    ImageView portraitView;
    ImageView armsIcon;
    TextView typeView;
    TextView levelView;
    TextView statView1;
    TextView statView2;
    TextView statView3;
    View assistPanel;
    ImageView assistPortrait1;
    TextView assistName1;
    ImageView assistPortrait2;
    TextView assistName2;

    OfficerCardHolder(OfficerCardAdapter adapter) {
        this.adapter = adapter;
    }
}
