/*
 * Single shared coordinator for paged commander lists, created on the first getInstance with
 * GameActivity.instance as its context. Its static getters read the current state of the objects
 * that NetworkManager returns for ids 18005, 18006, 18009, 18010 and 18013. The instance methods
 * set paging fields on those objects, show the loading overlay and send them with a handler that
 * receives the result. Refreshable panels join and leave through addListener and removeListener,
 * and each such call asks the RefreshObserver to reload troops.
 */
package com.belleria.war2victory.game.ui.paging;

import android.content.Context;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.protocol.DetailResponse;
import com.belleria.war2victory.net.protocol.GroupListResponse;
import com.belleria.war2victory.net.protocol.ListResponse;
import com.belleria.war2victory.net.protocol.MailInfo;
import com.belleria.war2victory.net.protocol.Profile;
import com.belleria.war2victory.net.protocol.QueryResponse;
import com.belleria.war2victory.net.protocol.Reward;
import com.belleria.war2victory.net.protocol.SnapshotResponse;
import com.belleria.war2victory.game.common.Refreshable;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public final class CommanderPanel {

    /** Singleton */
    private static CommanderPanel instance;

    final Context context;

    /**
     * Refreshable panels, kept without duplicates because addListener checks contains first.
     */
    final List listeners;

    /**
     * Created with this instance and refreshed once in the constructor.
     */
    final RefreshObserver panel;

    /**
     * The context is whatever GameActivity.instance holds at the first getInstance, and it is kept
     * for the life of the singleton.
     */
    private CommanderPanel() {
        this.context = GameActivity.instance;
        this.listeners = new ArrayList(2);
        this.panel = new RefreshObserver(this);
        this.panel.refresh();
    }

    /**
     * Singleton
     */
    public static CommanderPanel getInstance() {
        if (CommanderPanel.instance == null) {
            CommanderPanel.instance = new CommanderPanel();
        }
        return CommanderPanel.instance;
    }

    /**
     * Shows the overlay, sets type and page on the 18010 object and sends only that id.
     * loadDefault passes type 0 and page 1, loadEntry passes type 0 and a chosen page, and
     * requestCity passes type 1.
     */
    private static void sendRequest(final int type, final int start, final ProtocolCallback listener) {
        GameActivity.instance.showLoadingOverlay();
        GroupListResponse request = (GroupListResponse) NetworkManager.getInstance().createRequest(18010);
        request.setTypeAndPage(type, start);
        NetworkManager.getInstance().sendByIdsFlagged(false, listener, new int[] {request.protocolId});
    }

    // 按当前页码重新请求城市列表与分组列表
    static void reloadLists(final ProtocolCallback listener) {
        // Both ids go out in one call to the same listener. The city list keeps its current page
        // from getCityIndex, and the group list asks for type 1 at getValue. No overlay is shown
        // here.
        final ListResponse cityList = (ListResponse) NetworkManager.getInstance().createRequest(18005);
        cityList.setCount(CommanderPanel.getCityIndex());
        final GroupListResponse groupList = (GroupListResponse) NetworkManager.getInstance().createRequest(18010);
        groupList.setTypeAndPage(1, CommanderPanel.getValue());
        NetworkManager.getInstance().sendByIdsFlagged(false, listener, new int[] {cityList.protocolId, groupList.protocolId});
    }

    /**
     * Hides the overlay that the send methods show, before showing the message.
     */
    static void showMessage(final String message) {
        GameActivity.instance.hideLoadingOverlay();
        DialogHelper.showMessage(message);
    }

    public static int getCityIndex() {
        final ListResponse response = (ListResponse)NetworkManager.getInstance().createRequest(18005);
        return response.getPage();
    }

    /**
     * Stores index through setCount and sends only 18005. The overlay is left to the caller, as
     * selectIndex shows it first.
     */
    static void setCityIndex(final int index, final ProtocolCallback listener) {
        final ListResponse response = (ListResponse)NetworkManager.getInstance().createRequest(18005);
        response.setCount(index);
        NetworkManager.getInstance().sendByIdsFlagged(false, listener, new int[] {18005});
    }

    /**
     * This getter and the others below only read the stored objects; none of them sends a request.
     */
    public static int getCapacity() {
        final ListResponse response = (ListResponse)NetworkManager.getInstance().createRequest(18005);
        return response.getTotal();
    }

    public static List getSlots() {
        final ListResponse response = (ListResponse)NetworkManager.getInstance().createRequest(18005);
        return response.getItems();
    }

    public static Profile getFirstItem() {
        final DetailResponse response = (DetailResponse)NetworkManager.getInstance().createRequest(18006);
        return response.getDetail();
    }

    public static Profile getSecondItem() {
        final QueryResponse response = (QueryResponse)NetworkManager.getInstance().createRequest(18009);
        return response.getDetail();
    }

    public static List getRecords() {
        final GroupListResponse response = (GroupListResponse) NetworkManager.getInstance().createRequest(18010);
        return response.getItems();
    }

    /**
     * reloadLists uses this count as the group list page to ask for.
     */
    public static int getValue() {
        final GroupListResponse response = (GroupListResponse) NetworkManager.getInstance().createRequest(18010);
        return response.getCount();
    }

    public static int getMaxValue() {
        final GroupListResponse response = (GroupListResponse) NetworkManager.getInstance().createRequest(18010);
        return response.getTotal();
    }

    public static List getEntries() {
        final GroupListResponse response = (GroupListResponse) NetworkManager.getInstance().createRequest(18010);
        return response.getExtras();
    }

    public static MailInfo getReward() {
        final SnapshotResponse response = (SnapshotResponse) NetworkManager.getInstance().createRequest(18013);
        return response.getInfo();
    }

    /**
     * OfficerRecallHandler receives the 18005 result.
     */
    public final void selectIndex(final int index) {
        GameActivity.instance.showLoadingOverlay();
        CommanderPanel.setCityIndex(index, new OfficerRecallHandler(this));
    }

    public final void loadEntry(final int index, final PopupView popup) {
        CommanderPanel.sendRequest(0, index, new ConfirmHandler(this, popup));
    }

    /**
     * The reward is handed to TroopSelectHandler along with the popup for the snapshot result.
     */
    public final void handleAction(final Reward reward, final PopupView popup) {
        // kind 1 fetches a snapshot keyed by expireTime. Any other reward opens DetailDialog
        // locally without a request.
        if (reward.kind == 1) {
            GameActivity.instance.showLoadingOverlay();
            final SnapshotResponse request = (SnapshotResponse) NetworkManager.getInstance().createRequest(18013);
            request.setKey(reward.expireTime);
            NetworkManager.getInstance().sendByIdsFlagged(false, new TroopSelectHandler(this, popup, reward), new int[] {request.protocolId});
        } else {
            final DetailDialog dialog = new DetailDialog(this.context, popup, reward);
            dialog.showNow();
        }
    }

    /**
     * Adding a panel that is already present does not duplicate it, but reloadTroops runs on every
     * call either way.
     */
    public final void addListener(final Refreshable panel) {
        if (!this.listeners.contains(panel)) {
            this.listeners.add(panel);
        }
        this.panel.reloadTroops();
    }

    public final void loadDefault(final PopupView popup) {
        CommanderPanel.sendRequest(0, 1, new ConfirmHandler(this, popup));
    }

    public final void requestCity(final int page) {
        CommanderPanel.sendRequest(1, page, new PromoteHandler(this));
    }

    /**
     * Removing an absent panel leaves the list unchanged, yet reloadTroops still runs.
     */
    public final void removeListener(Refreshable panel) {
        this.listeners.remove(panel);
        this.panel.reloadTroops();
    }

}
