/*
 * Detail panel for one city building. It shows the building's name, level and icon, switches
 * between an idle and a busy layout, and drives the building through network requests. On close it
 * sends 5047 when more than five minutes remain, and 17013 otherwise. Choosing a team item sends
 * 17010, whose reply leads to sending 1005 and 8007. onResult updates the building's data and view
 * state for each reply and hides the loading overlay. update refreshes the timer and progress bar
 * and closes the panel once the building leaves states 1 and 2 or its time is up.
 */
package com.belleria.war2victory.game.ui.building;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.e.a.report.ReportRequest;
import com.belleria.war2victory.e.a.report.ReportAckProtocol;
import com.belleria.war2victory.net.packet.TimestampRequest;
import com.belleria.war2victory.protocol.message.TeamInfo;
import com.belleria.war2victory.protocol.message.TargetRequest;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;
import com.belleria.war2victory.game.ui.prompt.DetailPanel;
import com.belleria.war2victory.game.ui.prompt.MessageDialog;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.UiUtils;

import java.util.Observable;

public final class BuildingWindow extends DetailPanel implements ProtocolCallback {
    public static final int[] labelIds = new int[]{StringIds.labelFirst, StringIds.labelSecond, StringIds.labelThird};
    private final CityBuilding building;
    private String windowName = "building window";
    private boolean waitingForRefresh = false;

    public BuildingWindow(Context context, CityBuilding building) {
        super(context, building.data.itemName + " " + context.getString(StringIds.titleSuffix), building.data.endTime, building.data.startTime, null);
        this.building = building;
        setTabIndex(6003);
        // Called on super because this class's own onCreateContentView is empty. The views must exist
        // before the texts below are set.
        super.onCreateContentView();
        this.subtitleText.setText(ProtocolTables.getItemName(building.data.itemId));
        this.descText.setText(String.format(context.getString(StringIds.levelFormat), new Object[]{Integer.valueOf(building.data.level)}));
        this.iconView.setImageResource(ResourceIds.terrainIds[building.data.itemId]);
    }

    @Override
    public final void bindLongLayout() {
        this.title.setImageResource(DrawableIds.iconIdle);
        this.titleText.setText(StringIds.readyTitle);
        this.subtitle.setText(StringIds.readyText);
        // The idle layout is enabled only while waitingState is 0. A successful 5047 sets it to 1,
        // so the start cannot be sent twice.
        this.mContentView.setEnabled(this.building.data.waitingState == 0);
        this.mContentView.setBackgroundResource(DrawableIds.buttonIdleBg);
    }

    @Override
    public final void bindShortLayout() {
        this.title.setImageResource(DrawableIds.iconBusy);
        this.titleText.setText(StringIds.busyTitle);
        this.subtitle.setText(StringIds.busySubtitle);
        this.mContentView.setEnabled(true);
        this.mContentView.setBackgroundResource(DrawableIds.buttonBusyBg);
    }

    @Override
    public final void onClose() {
        // Unregisters the window tick before the parent close runs.
        TickScheduler.getInstance().removeObserver(StateCodes.windowTick);
        super.onClose();
    }

    @Override
    public final void onClose2() {
        // Over five minutes left: send the start request once; otherwise send the speed-up request
        if (this.building.data.endTime > 300000) {
            // When waitingState is not 0, nothing is sent and no overlay is shown.
            if (this.building.data.waitingState == 0) {
                GameActivity.instance.showLoadingOverlay();
                ((TimestampRequest) NetworkManager.getInstance().createRequest(5047)).amount = this.building.data.recordId;
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{5047});
            }
        } else {
            // Unlike 5047, this request is sent without a waitingState check. Its reply always
            // hides the overlay.
            ReportAckProtocol request = (ReportAckProtocol) NetworkManager.getInstance().createRequest(17013);
            request.reportId = this.building.data.recordId;
            NetworkManager.getInstance().sendRequests(this, new ProtocolRequest[]{request});
            GameActivity.instance.showLoadingOverlay();
        }
    }

    @Override
    public final void onItemClick(TeamInfo message) {
        GameActivity.instance.showLoadingOverlay();
        // The building is flagged before 17010 is sent; update compares this flag with
        // waitingForRefresh.
        this.building.pendingRefresh = true;
        ReportRequest request = (ReportRequest) NetworkManager.getInstance().createRequest(17010);
        request.setArgs(message.id, this.building.data.recordId);
        NetworkManager.getInstance().sendRequests(this, new ProtocolRequest[]{request});
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 5047:
                // State code 2 takes the failure path: a message dialog is shown and the overlay
                // hidden. Any other code marks the building waiting, disables the view and sends
                // 1005, whose reply hides the overlay.
                if (request.stateCode != 2) {
                    CityBuildingPanel.getInstance().showBuildAlert(this.building);
                    this.building.data.waitingState = 1;
                    this.mContentView.setEnabled(false);
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{1005});
                    return;
                }
                GameActivity library2 = GameActivity.instance;
                PopupManager.show(new MessageDialog(GameActivity.instance));
                GameActivity.instance.hideLoadingOverlay();
                return;
            case 1005:
                GameActivity.instance.hideLoadingOverlay();
                return;
            case 17013:
                // Code 1 sets endTime to zero, so the next update sees no time left and closes the
                // panel.
                if (request.stateCode == 1) {
                    this.building.data.endTime = 0;
                }
                GameActivity.instance.hideLoadingOverlay();
                return;
            case 8007:
                // requestRemove runs whatever the code; onResume runs only on code 1.
                if (request.stateCode == 1) {
                    onResume();
                }
                this.building.requestRemove();
                return;
            case 17010:
                // The 8007 request object is set up with size 5 before 1005 and 8007 are sent by
                // id.
                TargetRequest commandRequest = (TargetRequest) NetworkManager.getInstance().createRequest(8007);
                commandRequest.setSize(5);
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{1005, 8007});
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreateContentView() {
    }

    @Override
    public final void update(Observable observable, Object obj) {
        // Switches to the busy layout once, when at most five minutes remain, then clears compact
        // so the switch does not repeat.
        if (this.compact && this.building.data.endTime <= 300000) {
            bindShortLayout();
            this.compact = false;
        }
        if (this.waitingForRefresh && !this.building.pendingRefresh) {
            this.waitingForRefresh = false;
            GameActivity.instance.hideLoadingOverlay();
        }
        if ((this.building.data.state == 1 || this.building.data.state == 2) && this.building.data.endTime > 0) {
            this.timeText.setText(UiUtils.formatHms(this.building.data.endTime));
            // Progress is the elapsed share of totalMillis in percent. For example, totalMillis
            // 600000 and endTime 150000 give 450000 × 100 / 600000 = 75. Multiplying before
            // dividing keeps integer precision.
            this.progressBar.setProgress((int) (((this.totalMillis - this.building.data.endTime) * 100) / this.totalMillis));
            return;
        }
        onClose();
    }
}
