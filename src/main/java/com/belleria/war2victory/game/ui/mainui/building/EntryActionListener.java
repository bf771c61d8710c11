/*
 * Handles a tap on a row's action button, using the same 300000 threshold refreshView uses for the
 * button's label. At or below it the tap sends a finish request. Above it, an inactive row sends a
 * speed-up request and an active row does nothing, matching its disabled button. Each request's
 * field is set on the object createRequest returns before the send. The CountdownEntry is the
 * callback, and its onResult hides the loading overlay shown here.
 */
package com.belleria.war2victory.game.ui.mainui.building;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.e.a.report.ReportAckProtocol;
import com.belleria.war2victory.net.packet.TimestampRequest;
import com.belleria.war2victory.net.packet.LongValueRequest;
import com.belleria.war2victory.core.net.tech.FinishTechRequest;

final class EntryActionListener implements View.OnClickListener {

    final CountdownEntry owner;

    EntryActionListener(CountdownEntry owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        if (owner.getRemaining() <= 300000) {
            // Research finishes through 4008 with the queueId; building rows through 17013 with
            // the record id as reportId.
            switch (owner.type) {
                case 1:
                    GameActivity.instance.showLoadingOverlay();
                    ((FinishTechRequest) NetworkManager.getInstance().createRequest(4008)).queueId = owner.techEntry.queueId;
                    NetworkManager.getInstance().sendByIdsFlagged(false, owner, new int[]{4008});
                    break;
                case 0:
                case 2:
                    GameActivity.instance.showLoadingOverlay();
                    ((ReportAckProtocol) NetworkManager.getInstance().createRequest(17013)).reportId = owner.buildEntry.data.recordId;
                    NetworkManager.getInstance().sendByIdsFlagged(false, owner, new int[]{17013});
                    break;
            }
        } else {
            if (!owner.isActive()) {
                // Research speed-up sends the last sync time as its value; building speed-up sends
                // the row id as amount.
                switch (owner.type) {
                    case 1:
                        GameActivity.instance.showLoadingOverlay();
                        ((LongValueRequest) NetworkManager.getInstance().createRequest(5048)).setValue(GlobalConfig.lastSyncTime);
                        NetworkManager.getInstance().sendByIdsFlagged(false, owner, new int[]{5048});
                        break;
                    case 0:
                    case 2:
                        GameActivity.instance.showLoadingOverlay();
                        ((TimestampRequest) NetworkManager.getInstance().createRequest(5047)).amount = owner.getId();
                        NetworkManager.getInstance().sendByIdsFlagged(false, owner, new int[]{5047});
                        break;
                }
            }
        }
    }
}
