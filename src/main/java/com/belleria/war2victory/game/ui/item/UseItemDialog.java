/*
 * A confirmation popup for using one unit of an item. On the first action it wraps the item with a
 * quantity of 1 in a ResourceSnapshot, attaches the owning popup view, and hands the resulting
 * BuildMessage to a new ArmyMoveTask through onFailure. ItemDetailDialog.openSellDialog opens it
 * with its own parent popup as the owner.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.game.logic.army.action.ArmyMoveTask;
import com.belleria.war2victory.game.protocol.message.BuildMessage;
import com.belleria.war2victory.game.state.ResourceSnapshot;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class UseItemDialog extends MessagePopup {

    private final PopupView owner;
    private final ArmyInfo item;
    private BuildMessage request;

    public UseItemDialog(final Context context, final PopupView parentDialog, final ArmyInfo itemData) {
        super(context);
        this.setMessageRes(StringIds.useItemConfirm);
        this.owner = parentDialog;
        this.item = itemData;
    }

    @Override
    public final void onFirstAction() {
        // The quantity is fixed at 1 here, whereas BuyResponseCallback uses the count that was
        // bought.
        ResourceSnapshot snapshot = new ResourceSnapshot(this.item, 1);
        this.request = new BuildMessage();
        this.request.snapshot = snapshot;
        this.request.view = owner;
        new ArmyMoveTask(this.request).onFailure();
    }
}
