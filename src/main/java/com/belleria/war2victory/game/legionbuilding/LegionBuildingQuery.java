/*
 * Runs a chain of requests started by load: 14008 first, then 14010 for the player's selected
 * index, then 14011 and 14013 together unless the type in the 14010 reply stops the chain. The
 * loading overlay shown in load is hidden on the stopping branches, and a 14013 reply reloads the
 * shop layer.
 */
package com.belleria.war2victory.game.legionbuilding;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.ArmyDetailPacket;
import com.belleria.war2victory.net.packet2.GroupPacket;
import com.belleria.war2victory.net.packet2.StatisticsPacket;
import com.belleria.war2victory.net.packet2.PlayerInfoResponse;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.officer.CooldownDialog;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

public final class LegionBuildingQuery implements ProtocolCallback
{
    public void load()
    {
        // The overlay blocks input for the whole chain, since the later steps send without showing
        // it again.
        GameActivity.instance.showLoadingOverlay();
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {14008});
    }

    @Override
    public void onResult(ProtocolRequest pkg)
    {
        switch (pkg.protocolId)
        {
            case 14008:
                {
                    // The selected index is read from the object that createRequest(14008)
                    // returns, not from pkg.
                    PlayerInfoResponse player = (PlayerInfoResponse) NetworkManager.getInstance().createRequest(14008);
                    ArmyDetailPacket me = (ArmyDetailPacket) NetworkManager.getInstance().createRequest(14010);
                    me.armyId = player.getSelectedIndex();

                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {14010});
                }
                break;
            case 14013:
                GameActivity.instance.gameState.getShopLayer().reload();
                break;
            case 14010:
                {
                    ArmyDetailPacket lmg = (ArmyDetailPacket) pkg;
                    // Types 2 and 3 end the chain with a cooldown dialog and type 1 with a popup
                    // of unitName; any other type, including 0, goes on to the next pair of
                    // requests.
                    if (lmg.type == 2 || lmg.type == 3)
                    {
                        GameActivity.instance.hideLoadingOverlay();
                        CooldownDialog dialog = new CooldownDialog(GameActivity.instance);
                        dialog.showNow();
                    }
                    else if (lmg.type == 1)
                    {
                        GameActivity.instance.hideLoadingOverlay();
                        TextPopup dialog = new TextPopup(GameActivity.instance, lmg.unitName);
                        PopupManager.show(dialog);
                    } else
                    {
                        PlayerInfoResponse player = (PlayerInfoResponse) NetworkManager.getInstance().createRequest(14008);
                        GroupPacket ir = (GroupPacket) NetworkManager.getInstance().createRequest(14011);
                        ir.setMode(player.getSelectedIndex());

                        StatisticsPacket rr = (StatisticsPacket) NetworkManager.getInstance().createRequest(14013);
                        rr.setKind(player.getSelectedIndex());

                        // Both requests use the same selected index; only the 14013 reply has a
                        // case here, so this callback ignores the 14011 reply.
                        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {14011, 14013});
                    }
                }
                break;
        }
    }
}
