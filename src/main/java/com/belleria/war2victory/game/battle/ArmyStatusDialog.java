/*
 * Confirmation popup for a city building's pending action, worded from the building's data state
 * and level. Its first action stops the building's animation, shows the loading overlay and sends
 * request 17004 for the building's record, together with 17009.
 */
package com.belleria.war2victory.game.battle;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.e.a.report.ReportQueryProtocol;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class ArmyStatusDialog extends MessagePopup
{
    final CityBuilding building;
    
    public ArmyStatusDialog(final CityBuilding building) {
        super(GameActivity.instance);
        this.building = building;
        final String buildingName = ProtocolTables.getItemName(building.data.itemId);
        final int level = building.data.level;
        // State 1 with level 0 uses the build text. State 1 at any other level formats the upgrade
        // text with the name, the level and the level plus one. State 2 formats the downgrade text
        // with the level minus one. Any other state leaves the message unset.
        switch (building.data.state) {
            case 1: {
                if (level == 0) {
                    this.setMessageText(GameActivity.instance.getString(StringIds.confirm_prefix_build) + GameActivity.instance.getString(StringIds.build_message) + GameActivity.instance.getString(StringIds.build_message_end));
                    break;
                }
                this.setMessageText(String.format(GameActivity.instance.getString(StringIds.confirm_prefix_upgrade) + GameActivity.instance.getString(StringIds.upgrade_message_format), buildingName, level, level + 1));
                break;
            }
            case 2: {
                this.setMessageText(String.format(GameActivity.instance.getString(StringIds.downgrade_message_format), buildingName, level, level - 1));
                break;
            }
        }
    }
    
    @Override
    public final void onFirstAction() {
        this.building.stopAnimation();
        GameActivity.instance.showLoadingOverlay();
        // The request gets the record id before the send, which names it only by id, so this order
        // must hold. The building is passed as the flagged target.
        final ReportQueryProtocol request = (ReportQueryProtocol)NetworkManager.getInstance().createRequest(17004);
        request.setReportId(this.building.data.recordId);
        NetworkManager.getInstance().sendByIdsFlagged(false, this.building, new int[] { 17004, 17009 });
    }
}
