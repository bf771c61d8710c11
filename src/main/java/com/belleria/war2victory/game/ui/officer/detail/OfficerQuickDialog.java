/*
 * Countdown dialog for the officer in the 11002 record. The left view summarizes that officer, and
 * choosing an item sends request 11043 with the officer's uid and the item id. A successful 11043
 * re-points the 11002 record at that officer and requests 1005, 11042, 11027 and 11002. The 11002
 * reply hides the overlay and goes back. The overlay raised on click stays until then or until a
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
import com.belleria.war2victory.net.protocol.city.KeyCodeRequest;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.countdown2.CountdownDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;

import java.util.Observable;

public final class OfficerQuickDialog extends CountdownDialog implements ProtocolCallback {
    @Override
    public void onResult(ProtocolRequest request) {
        // A -1 state on any reply hides the overlay and shows the server message, stopping the
        // chain.
        if (request.stateCode == -1) {
            GameActivity.instance.hideLoadingOverlay();
            DialogHelper.showMessage(request.message);
        } else if (request.protocolId == 11043) {
            OfficerRecord record = (OfficerRecord) NetworkManager.getInstance().createRequest(11002);
            // The general id is set from the record's own uid before 11002 is fetched again.
            record.setGeneralId(record.general.uid);
            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 1005, 11042,
                    11027, 11002 });
        } else if (request.protocolId == 11002) {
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
        KeyCodeRequest request = (KeyCodeRequest) NetworkManager.getInstance().createRequest(11043);
        // The uid is read from the 11002 record when the item is clicked; item.id is the chosen
        // entry.
        request.setKeyCode(record.general.uid, item.id);
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 11043 });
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
        // Rank is 1-based: rank 1 maps to index 0, so it must be at least 1 and within the array.
        rank.setImageResource(ResourceIds.airIds[info.rank - 1]);
        ImageLoader.showImage(info.portraitId, ImageCategory.officer, avatar);
        troops.setText(getContext().getString(StringIds.troopsLabel) + info.troops);
        // A capacity of -1 shows a dash, e.g. "3/-" for count 3, otherwise "3/5" for capacity 5.
        if (info.capacity != -1) {
            count.setText(info.count + "/" + info.capacity);
        } else {
            count.setText(info.count + "/-");
        }
        return view;
    }

    public OfficerQuickDialog(Context context, PopupView popupView) {
        super(context, context.getString(StringIds.keyCodeTitle), 100L, 100L, popupView);
        onCreateContentView();
    }
}
