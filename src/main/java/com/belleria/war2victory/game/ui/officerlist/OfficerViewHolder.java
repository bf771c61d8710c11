/*
 * Holds a row's looked-up views so recycled rows skip findViewById; statTexts indexes follow the
 * id order set in OfficerListAdapter. The adapter passes itself as both adapter fields.
 */
package com.belleria.war2victory.game.ui.officerlist;

import android.widget.ImageView;
import android.widget.TextView;

final class OfficerViewHolder {
    ImageView icon;
    TextView hintText;
    TextView[] statTexts;
    ImageView statusIcon;
    ImageView warningIcon;
    OfficerListAdapter adapter2;
    final OfficerListAdapter outer;

    public OfficerViewHolder(OfficerListAdapter officerListAdapter, OfficerListAdapter officerListAdapter2) {
        this.outer = officerListAdapter;
        this.adapter2 = officerListAdapter2;
    }
}
