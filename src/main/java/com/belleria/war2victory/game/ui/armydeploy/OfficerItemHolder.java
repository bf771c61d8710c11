/*
 * View holder that caches the views of one OfficerSelectAdapter row, so recycled rows skip
 * findViewById. It holds three stat blocks: the listed officer, the officer named by the first key
 * of its record, and an optional third officer.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class OfficerItemHolder {
    final OfficerSelectAdapter adapter;
    TextView attackLabel;
    ImageView portrait;
    TextView costLabel;
    TextView defenseLabel;
    TextView hpLabel;
    TextView levelLabel;
    TextView nameLabel;
    ImageView rankIcon;
    ImageView selectButton;
    TextView subAttack;
    TextView subDefense;
    /**
     * Bound to thirdOfficerContainer; getView hides it when the record holds a single key.
     */
    View subDivider;
    TextView subHp;
    TextView subLevel;
    TextView subName;
    ImageView subRankIcon;
    TextView thirdAttack;
    TextView thirdDefense;
    TextView thirdHp;
    TextView thirdLevel;
    TextView thirdName;
    ImageView thirdRankIcon;

    public OfficerItemHolder(OfficerSelectAdapter officerSelectAdapter) {
        this.adapter = officerSelectAdapter;
    }
}
