/*
 * Sends request 24010 with the slot's name, level and flag, then opens a detail page for slot.item
 * chosen by the reply's kind, or shows a notice when the reply's total is zero. No follow-up
 * request is sent: the single reply ends the exchange, and the overlay is hidden either way. A
 * failure resends 24010.
 */
package com.belleria.war2victory.game.order.handler;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.logic.slot.model.SlotOwner;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.panel.city.CityDetailPage;
import com.belleria.war2victory.game.ui.paging2.ListDialog;
import com.belleria.war2victory.game.ui.panel.officer.OfficerDetailPage;
import com.belleria.war2victory.game.ui.transfer.select.SelectTab;
import com.belleria.war2victory.game.ui.quantity.ItemSelectPanel;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.game.TabState;

public final class ViewOpenHandler extends BaseTask {
    /**
     * name, level and flag go into the request; item is what every opened page is built from.
     */
    private SlotOwner slot;

    public ViewOpenHandler(SlotOwner info) {
        slot = info;
        initialize();
    }

    /**
     * Copies the level (as the mode), name and flag from the slot into the shared 24010 request before sending it.
     */
    @Override
    public final void onTick() {
        TabState request = (TabState) network.createRequest(24010);
        request.name = slot.name;
        request.mode = slot.level;
        request.flag = slot.flag;
        // Passing this as the callback routes the 24010 reply back into onResult here.
        network.sendByIdsFlagged(false, this, new int[]{24010});
    }

    @Override
    public final void onResult(ProtocolRequest result) {
        switch (result.protocolId) {
            case 24010:
                TabState ref = (TabState) result;
                // A zero result shows a notice, otherwise the page for the tab is opened
                if (ref.total == 0) {
                    // Kinds without a case here, such as 4, show no notice; with a non-zero total
                    // they also open no page, so only the overlay is hidden.
                    switch (ref.kind) {
                        case 8:
                            PopupManager.show(new TextPopup(activity, StringIds.noTargetText));
                            break;
                        // Kinds 8 and 0 share the target notice, and 1 and 7 share the unit
                        // notice.
                        case 0:
                            PopupManager.show(new TextPopup(activity, StringIds.noTargetText));
                            break;
                        case 3:
                            PopupManager.show(new TextPopup(activity, StringIds.noCityText));
                            break;
                        case 1:
                        case 7:
                            PopupManager.show(new TextPopup(activity, StringIds.noUnitText));
                            break;
                        case 2:
                            PopupManager.show(new TextPopup(activity, StringIds.noOfficerText));
                            break;
                    }
                } else {
                    switch (ref.kind) {
                        case 3:
                            // Pages are built with GameActivity.instance rather than the task's
                            // activity field.
                            new CityDetailPage(slot.item, GameActivity.instance).showNow();
                            break;
                        case 8:
                            new ListDialog(slot.item, GameActivity.instance).showNow();
                            break;
                        case 0:
                            // Written fully qualified because the imported ListDialog from paging2
                            // already holds the simple name.
                            new com.belleria.war2victory.game.ui.transfer.rank.ListDialog(slot.item, GameActivity.instance).showNow();
                            break;
                        case 1:
                            new ItemSelectPanel(slot.item, GameActivity.instance)
                                    .showNow();
                            break;
                        case 7:
                            new SelectTab(slot.item, GameActivity.instance).showNow();
                            break;
                        case 2:
                            new OfficerDetailPage(slot.item, GameActivity.instance).showNow();
                            break;
                    }
                }

                // Placed after both branches, so it runs for a notice, a page or an unlisted kind
                // alike.
                activity.hideLoadingOverlay();
                break;
        }
    }

    @Override
    public final void onFailure() {
        // Shows the overlay and resends the 24010 request from onTick.
        activity.showLoadingOverlay();
        onTick();
    }
}
