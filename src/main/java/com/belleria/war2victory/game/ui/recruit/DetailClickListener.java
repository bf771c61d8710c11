/*
 * Opens ArmyRequestDialog when a filled slot's edit icon is clicked, passing the entry's armyId
 * and the officer uid as the sequence number. The adapter creates one on each bind of a filled
 * row, so the listener always carries the entry that row last showed.
 */
package com.belleria.war2victory.game.ui.recruit;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.net.protocol.city.RewardItem;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class DetailClickListener implements View.OnClickListener {

    final RecruitAdapter owner;
    final RewardItem entry;
    final OfficerInfo group;

    DetailClickListener(RecruitAdapter owner, RewardItem entry, OfficerInfo group) {
        this.owner = owner;
        this.entry = entry;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        Context context = owner.dialog.hostContext;
        PopupManager.show(new ArmyRequestDialog(owner.dialog.hostContext,
                this.owner.dialog, this.entry.armyId, this.group.uid));
    }
}
