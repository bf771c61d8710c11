/*
 * Receives the 8005 reply started by requestRefresh and picks the next step. If the 8005 city list
 * has an entry for key 59, it hides the overlay and asks for confirmation, and ResetClickListener
 * sends 11003 on approval. Otherwise it sends 11003 with flag 0 right away. Both paths hand the
 * reply to a new PanelEventListener for the same pager.
 */
package com.belleria.war2victory.game.ui.officerlist;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.protocol.message.CityListPacket;
import com.belleria.war2victory.net.protocol.city.Notice;
import com.belleria.war2victory.util.DialogHelper;

final class RefreshResultListener
        implements ProtocolCallback {

    final OfficerPagerView owner;

    RefreshResultListener(OfficerPagerView owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ProtocolRequest request) {
        // One PanelEventListener serves both branches, so the 11003 result is handled the same
        // whether or not the player was asked first.
        PanelEventListener handler = new PanelEventListener(
                this.owner);

        CityListPacket packet = (CityListPacket) NetworkManager.getInstance().createRequest(8005);
        ArmyInfo info = packet.findCity(59L);
        if (info != null) {
            GameActivity.instance.hideLoadingOverlay();

            String name = info.name;

            String hero = GameActivity.instance.getString(StringIds.itemConfirmAction);
            String message = GameActivity.instance.getString(StringIds.itemConfirmFormat);

            // The format receives the action text, the entry name and the entry count, in that
            // order.
            DialogHelper.showConfirm(
                    String.format(message, hero, name, Integer.valueOf(info.count)),
                    new ResetClickListener(handler));
        } else {
            Notice mode = (Notice) NetworkManager.getInstance().createRequest(11003);
            // Flag 0 is written on the shared request object before sending; SetModeClickListener
            // sends 1 instead.
            mode.flag = 0;
            NetworkManager.getInstance().sendByIdsFlagged(false, handler, new int[] {
                    11003
            });
        }
    }
}
