/*
 * Handles ArmyAssignDialog's send button. If no troop row has a positive amount, it shows a text
 * popup and sends nothing. Otherwise it removes the empty rows from the dialog's own list and
 * fills the request for id 18008 with the remaining rows, the dialog's troop id, the selected
 * soldier's key and the load flag as 0 or 1. It then shows the loading overlay and sends the
 * request with a BatchAttackHandler.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.BatchRequest;
import com.belleria.war2victory.net.protocol.Item;

import java.util.List;

final class SendTroopsClickListener implements View.OnClickListener {

    final ArmyAssignDialog owner;

    SendTroopsClickListener(final ArmyAssignDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(final View view) {
        boolean hasTroops = false;
        int i = 0;
        // The scan does not stop at the first hit, so hasTroops ends up true when any row has an
        // amount above 0 and false for an empty list.
        for (; ; ) {
            if (i < this.owner.troopItems.size()) {
                if ((((Item) this.owner.troopItems.get(i)).amount > 0)) {
                    hasTroops = true;
                }
            } else {
                break;
            }
            i++;
        }
        if (hasTroops) {
            final CommanderPanel commanderPanel = CommanderPanel.getInstance();
            final long armyId = this.owner.troopId;
            final List troops = this.owner.troopItems;
            final long count = this.owner.selectedSoldier.key;
            final boolean loaded = this.owner.loadFlag;
            final ArmyAssignDialog dialog = this.owner;
            // troops is the dialog's own troopItems list, so the removals below also shrink the
            // list the dialog holds.
            if (troops != null) {
                // Rows without troops are not sent
                for (int index = 0; index < troops.size(); index++) {
                    final Item item = (Item) troops.get(index);
                    if (item.amount <= 0) {
                        troops.remove(item);
                        // Stepping back after a removal keeps the next row, which slides into this
                        // index, from being skipped. Example: amounts 0, 0, 5 remove the row at
                        // index 0, then the row that moved to index 0, leaving one row.
                        index--;
                    }
                }
                // The boolean is sent as an int, with 1 for true and 0 for false.
                final int loadedFlag = loaded ? 1 : 0;
                final BatchRequest request = (BatchRequest) NetworkManager.getInstance().createRequest(18008);
                request.setAll(troops, armyId, count, loadedFlag);
                // The overlay is shown before sending. BatchAttackHandler gets the same values that
                // went into the request.
                GameActivity.instance.showLoadingOverlay();
                NetworkManager.getInstance()
                        .sendByIdsFlagged(false, new BatchAttackHandler(commanderPanel, armyId, troops, count, loadedFlag, dialog),
                                new int[] {request.protocolId});
            }
        } else {
            this.owner.getContext();
            PopupManager.show(new TextPopup(this.owner.getContext(), StringIds.ss));
        }
    }
}
