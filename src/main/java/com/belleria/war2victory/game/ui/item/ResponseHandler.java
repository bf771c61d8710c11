/*
 * Reacts to a server reply as soon as it is built. The constructor stores the reply in a typed
 * field chosen by protocol id, then shows the outcome. 11031 and 11032 show a success notice or
 * the server message, 7003 shows a reward dialog on success, and 8001 shows rewards or, on code 2,
 * a purchase confirmation whose button runs BuyClickListener with this handler. The four-argument
 * constructor also stores the item and count that BuyResponseCallback reads after a later purchase
 * click.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.city.IndexRequest;
import com.belleria.war2victory.net.protocol.city.IndexTextReply;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.protocol.message.ArmyStartPacket;
import com.belleria.war2victory.net.protocol.social.ItemListResponse;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.layout.view.RewardDialog;
import com.belleria.war2victory.util.DialogHelper;

public final class ResponseHandler {

    private final Context context;
    private final int type;
    private final int resultCode;
    /**
     * Set only for 8001 replies; BuyClickListener reads wealth, count and slot from it.
     */
    ArmyStartPacket info;
    private ItemListResponse resourceInfo;
    private IndexRequest equipInfo;
    private IndexTextReply equipUpgrade;
    int count;
    ArmyInfo item;

    public ResponseHandler(final Context context, final ProtocolRequest extendProtocolSubPack) {
        this.context = context;
        this.type = extendProtocolSubPack.protocolId;
        this.resultCode = extendProtocolSubPack.stateCode;
        // An id other than the four listed leaves every typed field null and shows nothing.
        switch (this.type) {
            case 8001:
                info = (ArmyStartPacket) extendProtocolSubPack;
                break;
            case 11031:
                equipInfo = (IndexRequest) extendProtocolSubPack;
                break;
            case 11032:
                equipUpgrade = (IndexTextReply) extendProtocolSubPack;
                break;
            case 7003:
                resourceInfo = (ItemListResponse) extendProtocolSubPack;
                break;
        }
        switch (this.type) {
            case 11032:
                if (this.resultCode == 1) {
                    DialogHelper.showMessage(this.equipUpgrade.getText());
                    break;
                } else {
                    DialogHelper.showMessage(this.equipUpgrade.message);
                    break;
                }
            case 11031:
                if (this.resultCode == 1) {
                    DialogHelper.showDialogForResId(StringIds.requestSucceeded, null);
                    break;
                } else {
                    DialogHelper.showMessage(this.equipInfo.message);
                    break;
                }
            case 8001:
                if (this.resultCode == 1) {
                    GameActivity.instance.hideLoadingOverlay();
                    // Status 1 shows nothing; any other status shows the reply's entries as
                    // rewards.
                    switch (info.status) {
                        case 1:
                            break;
                        default:
                            RewardDialog rewardDialog = new RewardDialog(context, info.entries, this.context.getString(StringIds.rewardTitle));
                            PopupManager.show(rewardDialog);
                            break;
                    }
                } else if (this.resultCode == 2) {
                    final int price = info.wealth * info.count;
                    // The gold held is 1005's total, as BuyClickListener checks it.
                    final int gold = ((CityActionHandler) NetworkManager.getInstance().createRequest(1005)).total;
                    // The arguments, in the order count, city name, price and gold, must match the
                    // placeholders of buyConfirmFormat.
                    final String msg = String.format(context.getResources().getText(StringIds.buyConfirmFormat).toString(), info.count, info.cityName, price, gold);
                    final View.OnClickListener listener = new BuyClickListener(this);
                    DialogHelper.showConfirm(msg, listener);
                }
                break;
            case 7003:
                // A 7003 reply with a code other than 1 shows nothing.
                if (this.resultCode == 1) {
                    final RewardDialog initializer = new RewardDialog(context, resourceInfo.items, context.getString(StringIds.rewardTitle));
                    PopupManager.show(initializer);
                    break;
                }
                break;
        }
    }

    public ResponseHandler(Context context, ProtocolRequest request, ArmyInfo item, int count) {
        this(context, request);
        // These are assigned after the delegated constructor has already shown its dialogs; they
        // are needed only when the purchase button is clicked.
        this.item = item;
        this.count = count;
    }
}
