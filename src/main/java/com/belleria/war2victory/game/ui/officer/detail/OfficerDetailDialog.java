/*
 * Countdown dialog for the officer in the 11002 record. The left view summarizes that officer, and
 * picking an item sends request 11035 with the officer's uid and the item id. On success it points
 * the 11002 record at the same officer and requests 1005, 11027 and 11002. The 11002 reply closes
 * the dialog with goBack. The loading overlay shown on click stays up until that last reply or a
 * failure.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.util.DialogHelper;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.TeamInfo;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;
import com.belleria.war2victory.net.protocol.city.ValueSlotRequest;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.countdown2.CountdownDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;

import java.util.Observable;

public final class OfficerDetailDialog extends CountdownDialog implements ProtocolCallback {
    @Override
    public void onResult(ProtocolRequest request) {
        // A state of -1 on any reply ends the chain: the overlay is hidden and the server message
        // shown.
        if (request.stateCode == -1) {
            GameActivity.instance.hideLoadingOverlay();
            DialogHelper.showMessage(request.message);
            return;
        }
        if (request.protocolId == 11035) {
            OfficerRecord record = (OfficerRecord) NetworkManager.getInstance().createRequest(11002);
            // Re-sets the general id from the record's own uid before 11002 is requested again.
            record.setGeneralId(record.general.uid);
            NetworkManager.getInstance().sendByIdsFlagged(false, this,
                    new int[] { 1005, 11027, 11002 });
            return;
        }
        // Replies to 1005 and 11027 fall through with no action; only 11002 finishes.
        if (request.protocolId == 11002) {
            goBack();
            GameActivity.instance.hideLoadingOverlay();
        }
    }

    @Override
    public void update(Observable observable, Object obj) {
    }

    @Override
    public void onItemClick(TeamInfo item) {
        GameActivity.instance.showLoadingOverlay();
        OfficerRecord record = (OfficerRecord) NetworkManager.getInstance().createRequest(11002);
        ValueSlotRequest request = (ValueSlotRequest) NetworkManager.getInstance()
                .createRequest(11035);
        // The officer uid is read from the 11002 record at click time; item.id is the chosen
        // entry.
        request.setValueSlot(record.general.uid, item.id);
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 11035 });
        return;
    }

    @Override
    protected View createLeftView() {
        View view = View.inflate(getContext(), LayoutIds2.officerSummary, null);
        TextView name = (TextView) view.findViewById(ViewIds.nameText);
        ImageView rank = (ImageView) view.findViewById(ViewIds.rankIcon);
        ImageView avatar = (ImageView) view.findViewById(ViewIds.avatarIcon);
        TextView troops = (TextView) view.findViewById(ViewIds.troopsText);
        TextView count = (TextView) view.findViewById(ViewIds.countText);
        OfficerInfo info = ((OfficerRecord) NetworkManager.getInstance()
                .createRequest(11002)).general;
        name.setText(info.name);
        // Rank is 1-based, so rank 1 uses index 0; it must lie between 1 and the array's length.
        rank.setImageResource(ResourceIds.airIds[info.rank - 1]);
        ImageLoader.showImage(info.portraitId, ImageCategory.officer, avatar);
        troops.setText(getContext().getString(StringIds.troopsLabel) + info.troops);
        // A capacity of -1 prints a dash: count 3 shows "3/-", while capacity 5 gives "3/5".
        if (info.capacity != -1) {
            count.setText(info.count + "/" + info.capacity);
        } else {
            count.setText(info.count + "/-");
        }
        return view;
    }

    public OfficerDetailDialog(Context context, PopupView popupView) {
        super(context, context.getString(StringIds.valueSlotTitle), 1000L, 1000L, popupView);
        onCreateContentView();
    }
}
