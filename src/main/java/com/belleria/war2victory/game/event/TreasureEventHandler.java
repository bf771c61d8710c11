/*
 * Runs multi-step server exchanges started by game packets. accept stores the packet in a pending
 * field and fills the request object that NetworkManager.createRequest returns for a protocol id.
 * It then shows the loading overlay and sends one or more ids with this object as callback.
 * onResult branches on each finished protocol id: it either sends the next ids in the chain, or
 * hides the overlay and opens a result popup. Later steps read the saved packet and the eventType
 * of the most recent accept, so a packet arriving mid-chain changes the branch that shared results
 * such as 2003, 2012 and 16006 take.
 */
package com.belleria.war2victory.game.event;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.social.ItemListResponse;
import com.belleria.war2victory.e.a.cityproto.RequestMessage16006;
import com.belleria.war2victory.e.a.cityproto.PingRequest;
import com.belleria.war2victory.protocol.city.ArmyActionRequest;
import com.belleria.war2victory.protocol.city.ModePacket;
import com.belleria.war2victory.protocol.city.PlayerListResponse;
import com.belleria.war2victory.protocol.city.ReportItem;
import com.belleria.war2victory.protocol.info.ListSyncProtocol;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.protocol.message.CityNameRequest;
import com.belleria.war2victory.protocol.message.StateMessage;
import com.belleria.war2victory.game.protocol.message.ChatMessage;
import com.belleria.war2victory.game.protocol.message.CoordinateMessage;
import com.belleria.war2victory.game.protocol.message.ExtendedMessage41;
import com.belleria.war2victory.game.protocol.message.IdMessage45;
import com.belleria.war2victory.game.protocol.message.LookupMessage;
import com.belleria.war2victory.game.protocol.message.MoveMessage;
import com.belleria.war2victory.game.protocol.message.Packet;
import com.belleria.war2victory.game.protocol.message.PacketSink;
import com.belleria.war2victory.game.protocol.message.ToggleMessage;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.state.Garrison;
import com.belleria.war2victory.game.ui.ads.ExchangeMenu;
import com.belleria.war2victory.game.ui.dialog2.PromptDialog;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.item.ProfileDialog;
import com.belleria.war2victory.game.ui.item.ResponseHandler;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.UiUtils;

public final class TreasureEventHandler implements ProtocolCallback, GameEventHandler, PacketSink {
    private final String tag = "TreasureEvent";
    /**
     * Set to 12 by a type-12 packet; 8005 results are acted on only while it is 12.
     */
    private int stage = 0;
    /**
     * Type-12 packet. Its garrison fills the 8003 request, and the 8005 result reduces its army
     * count.
     */
    private MoveMessage treasureState;
    private ChatMessage pendingEvent;
    /**
     * Type-41 packet whose fields set the exchange menu selection when 16006 returns.
     */
    private ExtendedMessage41 pendingCity;
    private IdMessage45 pendingGift;
    /**
     * Type-50 packet whose entry is removed when 8019 answers with state id 17.
     */
    private LookupMessage pendingItem;
    /**
     * Type-52 packet whose entry is removed when 2003 or 2012 reports back under eventType 52.
     */
    private LookupMessage pendingAct;
    private CoordinateMessage pendingTask;
    /**
     * Type-53 packet whose enabled byte is sent with 2019 and shown after 2012.
     */
    private ToggleMessage pendingReward;
    /**
     * Type of the last packet given to accept. It chooses the outcome of 2003, 2012 and 16006.
     */
    private int eventType;

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            // Ends the type-51 chain (2004, then 2001) and the 8019 path for state id 24. It finds
            // the player for GlobalConfig.lastSyncTime, clears popups and resizes the layout to
            // that player's kind and result.
            case 2001:
                GameActivity.instance.hideLoadingOverlay();
                PlayerListResponse response = (PlayerListResponse) NetworkManager.getInstance().createRequest(2001);
                ReportItem player = response.findPlayerById(GlobalConfig.lastSyncTime);
                GameActivity.instance.clearPopups();
                GameActivity.instance.updateLayoutSize(player.kind, player.result);
                return;
            // Reached from 2016 in the type-52 chain. Resources are refreshed first. Only
            // eventType 52 removes pendingAct's city entry and reports success; any other type
            // just hides the overlay.
            case 2003:
                ResourceManager.getInstance().refresh();
                switch (this.eventType) {
                    case 52:
                        UiUtils.removeCityItem(this.pendingAct.entry);
                        PopupView.resumeTop();
                        GameActivity.instance.hideLoadingOverlay();
                        GameActivity activity = GameActivity.instance;
                        PopupManager.show(new TextPopup(GameActivity.instance, StringIds.actionSucceeded));
                        return;
                    default:
                        GameActivity.instance.hideLoadingOverlay();
                        return;
                }
            // Type-51 chain: the 2004 result leads on to 2001.
            case 2004:
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{2001});
                return;
            // Reached from 2019 in the type-53 chain, or from 8019 with state id 7. eventType 12
            // returns and leaves the overlay as it is. 52 acts as under 2003, and 53 shows the
            // formatted result.
            case 2012:
                ResourceManager.getInstance().refresh();
                switch (this.eventType) {
                    case 12:
                        return;
                    case 52:
                        UiUtils.removeCityItem(this.pendingAct.entry);
                        PopupView.resumeTop();
                        GameActivity.instance.hideLoadingOverlay();
                        GameActivity activity1 = GameActivity.instance;
                        PopupManager.show(new TextPopup(GameActivity.instance, StringIds.actionSucceeded));
                        return;
                    case 53:
                        PopupView.resumeTop();
                        GameActivity.instance.hideLoadingOverlay();
                        String safeString = GameActivity.instance.getString(StringIds.resultFormat);
                        GameActivity activity2 = GameActivity.instance;
                        // For example, enabled 1 is placed into the resultFormat string as the
                        // byte value 1.
                        PopupManager.show(new TextPopup(GameActivity.instance, String.format(safeString, new Object[]{Byte.valueOf(this.pendingReward.enabled)})));
                        return;
                    default:
                        GameActivity.instance.hideLoadingOverlay();
                        return;
                }
            // A state code of -2 ends the type-52 chain with a PromptDialog; any other code goes
            // on to 2027 and 2003.
            case 2016:
                if (request.stateCode == -2) {
                    GameActivity.instance.hideLoadingOverlay();
                    GameActivity activity3 = GameActivity.instance;
                    PopupManager.show(new PromptDialog(GameActivity.instance));
                    return;
                }
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{2027, 2003});
                return;
            // Type-53 chain: after 2019 comes 2012.
            case 2019:
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{2012});
                return;
            // Ends the type-18 chain. The finished 7003 request is itself the ItemListResponse
            // given to ResponseHandler.
            case 7003:
                GameActivity.instance.hideLoadingOverlay();
                new ResponseHandler(GameActivity.instance, (ItemListResponse) request);
                return;
            // Only the type-12 chain sets stage to 12. The outcome code is read from the 8003
            // request object. On code 1 the garrison count is subtracted from the army count. For
            // example, army 5 with garrison 3 leaves 2 and resumes the view, while garrison 5
            // leaves 0 and calls backTo(1). The ProfileDialog shows the code whatever its value.
            case 8005:
                if (this.stage == 12) {
                    GameActivity.instance.hideLoadingOverlay();
                    CityNameRequest resp = (CityNameRequest) NetworkManager.getInstance().createRequest(8003);
                    int exploreResult = resp.stateCode;
                    ArmyInfo armyInfo = this.treasureState.army;
                    if (resp.stateCode == 1) {
                        armyInfo.count -= this.treasureState.garrison.count;
                        if (armyInfo.count <= 0) {
                            this.treasureState.view.backTo(1);
                        } else {
                            this.treasureState.view.onResume();
                        }
                    }
                    GameActivity activity4 = GameActivity.instance;
                    PopupManager.show(new ProfileDialog(GameActivity.instance, exploreResult));
                    return;
                }
                return;
            // Type-50 chain. The state code is checked before the state id: -2 gives a
            // PromptDialog. Id 17 removes pendingItem's entry and goes on to 2026 and 16001, 24
            // goes to 2001, 7 goes to 2012, and any other id just hides the overlay.
            case 8019:
                StateMessage message = (StateMessage) request;
                if (message.stateCode == -2) {
                    GameActivity.instance.hideLoadingOverlay();
                    GameActivity activity5 = GameActivity.instance;
                    PopupManager.show(new PromptDialog(GameActivity.instance));
                    return;
                } else if (message.stateId == 17) {
                    UiUtils.removeCityItem(this.pendingItem.entry);
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{2026, 16001});
                    return;
                } else if (message.stateId == 24) {
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{2001});
                    return;
                } else if (message.stateId == 7) {
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{2012});
                    return;
                } else {
                    GameActivity.instance.hideLoadingOverlay();
                    return;
                }
            // End of each chain that passes through 2026 and 16001: a fresh ExchangeMenu is reset
            // and shown at once.
            case 16001:
                GameActivity.instance.hideLoadingOverlay();
                ExchangeMenu exchangeMenu = new ExchangeMenu(GameActivity.instance);
                exchangeMenu.reset();
                exchangeMenu.showNow();
                return;
            // Continues like the type-45 path, with 2026 and 16001.
            case 16002:
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{2026, 16001});
                return;
            case 16005:
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{2026, 16001});
                return;
            case 16006:
                // After a type-45 packet, 16006 leads on to 2026 and 16001. For type 41 it opens
                // the menu on pendingCity's selection at tab 0.
                if (this.eventType == 45) {
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{2026, 16001});
                    return;
                }
                ExchangeMenu exchangeMenu2 = new ExchangeMenu(GameActivity.instance);
                // amount and quantity become true only when equal to 1, so an amount of 2 gives
                // false.
                exchangeMenu2.select(this.pendingCity.flag, this.pendingCity.amount == 1, this.pendingCity.quantity == 1, this.pendingCity.text);
                exchangeMenu2.switchTab(0);
                exchangeMenu2.showNow();
                GameActivity.instance.hideLoadingOverlay();
                return;
            // Type-45 chain: after 16007, the shared 16006 request is given fixed room arguments
            // and sent. Its result then takes the eventType 45 branch.
            case 16007:
                ((RequestMessage16006) NetworkManager.getInstance().createRequest(16006)).setRoom((byte) -1, 0, 0, 1, "");
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{16006});
                return;
            default:
                return;
        }
    }

    @Override
    public final void accept(Packet packet) {
        this.eventType = packet.getType();
        switch (this.eventType) {
            // Copies the garrison id, count and kind into 8003 and sets stage 12 and sequence 1 on
            // 12001. It then sends 8003, 12001, 2026 and 8005; the 8005 result finishes the chain.
            case 12:
                this.treasureState = (MoveMessage) packet;
                CityNameRequest resp = (CityNameRequest) NetworkManager.getInstance().createRequest(8003);
                Garrison data = this.treasureState.garrison;
                resp.cityId = data.id;
                resp.flag = data.count;
                resp.newName = data.kind;
                GameActivity.instance.showLoadingOverlay();
                this.stage = 12;
                ((ListSyncProtocol) NetworkManager.getInstance().createRequest(12001)).setSequence(1);
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{8003, 12001, 2026, 8005});
                return;
            // The chat text becomes the 7003 keyword.
            case 18:
                GameActivity.instance.showLoadingOverlay();
                this.pendingEvent = (ChatMessage) packet;
                ((ItemListResponse) NetworkManager.getInstance().createRequest(7003)).keyword = this.pendingEvent.text;
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{7003});
                return;
            case 41:
                GameActivity.instance.showLoadingOverlay();
                // The packet is kept so the 16006 result can set the menu selection from it.
                this.pendingCity = (ExtendedMessage41) packet;
                ((RequestMessage16006) NetworkManager.getInstance().createRequest(16006)).setRoom(this.pendingCity.flag, this.pendingCity.amount, this.pendingCity.quantity, this.pendingCity.mode, this.pendingCity.text);
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{16006});
                return;
            // Only the packet id is sent, through 16007.
            case 45:
                GameActivity.instance.showLoadingOverlay();
                this.pendingGift = (IdMessage45) packet;
                ((PingRequest) NetworkManager.getInstance().createRequest(16007)).setId(this.pendingGift.id);
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{16007});
                return;
            // The entry is sent with 8019 and kept for removal if the state id comes back as 17.
            case 50:
                GameActivity.instance.showLoadingOverlay();
                this.pendingItem = (LookupMessage) packet;
                ((StateMessage) NetworkManager.getInstance().createRequest(8019)).setFrom(this.pendingItem.entry);
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{8019});
                return;
            // Layer and coordinates go into 2004; its result leads on to 2001.
            case 51:
                GameActivity.instance.showLoadingOverlay();
                this.pendingTask = (CoordinateMessage) packet;
                ((ArmyActionRequest) NetworkManager.getInstance().createRequest(2004)).setActionArgs(this.pendingTask.layer, this.pendingTask.x, this.pendingTask.y);
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{2004});
                return;
            // No request fields are set before 2016. The packet is kept so its entry can be
            // removed once 2003 or 2012 reports back.
            case 52:
                GameActivity.instance.showLoadingOverlay();
                this.pendingAct = (LookupMessage) packet;
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{2016});
                return;
            // The enabled byte is sent as the 2019 mode and shown again in the result popup.
            case 53:
                GameActivity.instance.showLoadingOverlay();
                this.pendingReward = (ToggleMessage) packet;
                ((ModePacket) NetworkManager.getInstance().createRequest(2019)).setMode(this.pendingReward.enabled);
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{2019});
                return;
            default:
                return;
        }
    }
}
