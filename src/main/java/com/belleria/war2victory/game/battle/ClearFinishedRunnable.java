/*
 * Runnable that checks whether the top popup's mode equals the building's itemId; if so, it closes
 * that popup and, for the listed item ids, shows the loading overlay. In every case it then sends
 * request 17009 with the building as the flagged target.
 */
package com.belleria.war2victory.game.battle;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.game.ui.popup.PopupView;

final class ClearFinishedRunnable implements Runnable
{
    final CityBuilding building;
    
    ClearFinishedRunnable(final CityBuilding building) {
        this.building = building;
    }
    
    @Override
    public final void run() {
        final PopupView popup = PopupView.getTopPopup();
        if (popup != null && popup.getMode() == this.building.data.itemId) {
            PopupView.closeTop();
            // Item ids outside the listed cases close the popup without showing the overlay.
            switch (this.building.data.itemId) {
                default: {
                    break;
                }
                case 8:
                case 9:
                case 10:
                case 11:
                case 13:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21: {
                    GameActivity.instance.showLoadingOverlay();
                    break;
                }
            }
        }
        NetworkManager.getInstance().sendByIdsFlagged(false, this.building, new int[] { 17009 });
    }
}
