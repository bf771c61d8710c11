/*
 * Handles the replies that follow an equip confirmation. A successful 8009 reply draws the
 * equipped item into its slot and requests 22005; a failed one hides the loading overlay and shows
 * the server's message. The 22005 reply refreshes the panel, may open a new OfficerDialog, hides
 * the overlay and shows a reward dialog built from the 8009 object.
 */
package com.belleria.war2victory.game.ui.general;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.message.MapDataResponse;
import com.belleria.war2victory.protocol.message.PositionRequest;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.item.ItemEntry;
import com.belleria.war2victory.layout.view.RewardDialog;
import com.belleria.war2victory.util.DialogHelper;

import java.util.ArrayList;

final class OfficerResponseHandler implements ProtocolCallback {

    final ConfirmClickListener confirmListener;

    OfficerResponseHandler(ConfirmClickListener confirmClickListener) {
        confirmListener = confirmClickListener;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 8009:
                if (request.stateCode == 1) {
                    PositionRequest packet = (PositionRequest) request;
                    // getIndex gives the slot tag sent by ConfirmClickListener, from 0 to 8.
                    ImageView imageView = (ImageView) confirmListener.parentListener.panel.slotViews.get(packet.getIndex());
                    // Disabling the slot stops further clicks on it, like the slots drawn as
                    // equipped in bindSlots.
                    imageView.setEnabled(false);
                    Bitmap bitmap = ImageLoader.loadImageById(packet.getX(), ImageCategory.cimelia, new PortraitCallback(this, imageView));
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setImageResource(DrawableIds.bM);
                    }
                    imageView.invalidate();

                    // The overlay stays up until the 22005 reply arrives and is handled below.
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{22005});
                } else {
                    GameActivity.instance.hideLoadingOverlay();
                    DialogHelper.showMessage(request.message);
                }
                break;
            case 22005:
                confirmListener.parentListener.panel.refresh();
                MapDataResponse mapResponse = (MapDataResponse) NetworkManager.getInstance().createRequest(22005);
                int count = mapResponse.getCount();
                // Example: for the panel with slotType 0, a count of 1 or more opens a fresh
                // OfficerDialog.
                if (count > confirmListener.parentListener.panel.slotType) {
                    new OfficerDialog(confirmListener.parentListener.panel.context, null).showNow();
                }

                // Reads the name, level and X back from the 8009 object to describe what was
                // equipped.
                PositionRequest packet2 = (PositionRequest) NetworkManager.getInstance().createRequest(8009);
                GameActivity.instance.hideLoadingOverlay();

                ArrayList itemInfos = new ArrayList();
                ItemEntry itemInfo = new ItemEntry();
                itemInfo.title = packet2.getName();
                itemInfo.count = packet2.getLevel();
                // price is fixed at 4, description carries X as text, and the entry is built with
                // enabled set to false.
                itemInfo.price = 4;
                itemInfo.description = "" + packet2.getX();
                itemInfo.enabled = false;
                itemInfos.add(itemInfo);
                RewardDialog popup = new RewardDialog(confirmListener.parentListener.panel.context, itemInfos,
                        confirmListener.parentListener.panel.context.getString(StringIds.ct));
                PopupManager.show(popup);

                break;
            default:
                break;
        }
    }
}
