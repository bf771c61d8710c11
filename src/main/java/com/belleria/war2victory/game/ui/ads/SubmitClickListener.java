/*
 * Sends the dialog's chosen amount by putting it into one MoveInfo field picked by resource index,
 * then handing it to TravelAction for mode 1 or RetreatAction otherwise.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;

import com.belleria.war2victory.game.battle.march.action.RetreatAction;
import com.belleria.war2victory.game.battle.march.action.TravelAction;
import com.belleria.war2victory.game.battle.march.data.MoveInfo;

final class SubmitClickListener implements View.OnClickListener {
    final ResourceDialog dialog;

    SubmitClickListener(ResourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MoveInfo moveInfo = new MoveInfo();
        moveInfo.mapView = this.dialog;
        // Index 0 fills mapX, 1 mapY, 2 targetX and 3 targetY, each with amount cast to int; any
        // other index returns without creating an action.
        switch (this.dialog.resourceIndex) {
            case 0:
                moveInfo.mapX = (int) this.dialog.amount;
                break;
            case 1:
                moveInfo.mapY = (int) this.dialog.amount;
                break;
            case 2:
                moveInfo.targetX = (int) this.dialog.amount;
                break;
            case 3:
                moveInfo.targetY = (int) this.dialog.amount;
                break;
            default:
                return;
        }
        if (this.dialog.mode == 1) {
            new TravelAction(moveInfo).onFailure();
        } else {
            new RetreatAction(moveInfo).onFailure();
        }
    }
}
