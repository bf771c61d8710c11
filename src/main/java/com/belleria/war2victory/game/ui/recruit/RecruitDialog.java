/*
 * Lets the player pick an item for the officer in the 11002 record and shows the current 1005
 * total. onItemClick sends 11034 with the officer uid and the chosen item id. That reply leads to
 * 1005, 11027 and 11002, and the 11002 reply refreshes the recruit list tab, goes back and hides
 * the overlay. An error reply resends 1005 and 8007 and shows the message, and the later 8007
 * reply calls onResume to redraw the total. The left panel shows the officer's name, type icon,
 * portrait, level and count from the same record.
 */
package com.belleria.war2victory.game.ui.recruit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.TargetRequest;
import com.belleria.war2victory.protocol.message.TeamInfo;
import com.belleria.war2victory.net.protocol.city.KeyCodeLabelRequest;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.countdown2.CountdownDialog;
import com.belleria.war2victory.util.DialogHelper;
import com.belleria.war2victory.util.UiUtils;

import java.util.Observable;

/**
 * 含义：将领条目选择对话框
 *
 */
public final class RecruitDialog extends CountdownDialog implements ProtocolCallback {

    private RecruitListDialog dialog;
    private TextView amountView;

    /**
     * onCreateContentView runs before the dialog field is set, so createLeftView and createFooter must
     * not use it. amountView is created there, and onResume needs it.
     */
    public RecruitDialog(Context context, RecruitListDialog dialog) {
        super(context, context.getString(StringIds.recruitTitle), 100L, 100L, dialog.getOwner());

        onCreateContentView();
        this.dialog = dialog;
    }

    @Override
    public void onResult(ProtocolRequest request) {
        // On failure the state is reloaded with 1005 and 8007 before the message shows. Because
        // this dialog is the callback, those replies come back here, and 8007 leads to onResume.
        if (request.stateCode == -1) {
            TargetRequest quit = (TargetRequest) NetworkManager.getInstance().createRequest(8007);
            quit.setSize(8);
            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {
                    1005,
                    8007
            });

            GameActivity.instance.hideLoadingOverlay();
            DialogHelper.showMessage(request.message);
        } else if (request.protocolId == 11034) {
            OfficerRecord info = (OfficerRecord) NetworkManager.getInstance().createRequest(11002);
            // The general id on the 11002 request is set to the record's current officer uid, so
            // the reload is for the same officer.
            info.setGeneralId(info.general.uid);
            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {
                    1005,
                    11027,
                    11002
            });
        } else if (request.protocolId == 11002) {
            // The list is refreshed before going back, so the tab shows the new entry when this
            // dialog goes away.
            dialog.refresh();

            goBack();
            GameActivity.instance.hideLoadingOverlay();
        } else if (request.protocolId == 8007) {
            onResume();
        }
    }

    @Override
    public void onItemClick(TeamInfo item) {
        GameActivity.instance.showLoadingOverlay();
        OfficerRecord record = (OfficerRecord) NetworkManager.getInstance().createRequest(11002);
        KeyCodeLabelRequest send = (KeyCodeLabelRequest) NetworkManager
                .getInstance().createRequest(
                        11034);
        // The key pairs the officer uid from the 11002 record with the clicked item's id.
        send.setKeyCode(record.general.uid, item.id);
        NetworkManager.getInstance().sendByIdsFlagged(true, this, new int[] {
                11034
        });
    }

    @Override
    public void update(Observable observable, Object data) {

    }

    @Override
    public View createFooter() {
        View root = LayoutInflater.from(getContext()).inflate(LayoutIds2.recruitBottom, null);
        amountView = (TextView) root.findViewById(ViewIds.amountText);

        CityActionHandler handler = (CityActionHandler) NetworkManager.getInstance().createRequest(1005);
        // Shows the total as it is when the footer is built; onResume sets it again so the figure
        // follows later 1005 replies.
        amountView.setText(UiUtils.formatNumber((long) handler.total));
        return root;
    }

    @Override
    protected View createLeftView() {
        View root = View.inflate(getContext(),
                LayoutIds2.recruitLeft, null);

        TextView name = (TextView) root.findViewById(ViewIds.officerName);
        ImageView icon = (ImageView) root.findViewById(ViewIds.officerTypeIcon);
        ImageView portrait = (ImageView) root.findViewById(ViewIds.officerPortrait);
        TextView level = (TextView) root.findViewById(ViewIds.officerLevel);
        TextView count = (TextView) root.findViewById(ViewIds.officerCount);

        OfficerRecord record = (OfficerRecord) NetworkManager.getInstance().createRequest(11002);
        OfficerInfo info = record.general;

        name.setText(info.name);
        // Type 1 selects ResourceIds.airIds[0], so types must start at 1.
        icon.setImageResource(ResourceIds.airIds[(info.type - 1)]);
        ImageLoader.showImage(info.portraitId, ImageCategory.officer, portrait);

        level.setText(getContext().getString(StringIds.levelLabel)
                + info.level);
        // A maxCount of -1 prints as "-": count 3 with maxCount -1 reads "3/-", and with maxCount
        // 5 it reads "3/5".
        String maxCount = info.maxCount == -1 ? "-" : info.maxCount + "";
        count.setText(info.count + "/" + maxCount);

        return root;
    }

    @Override
    public void onResume() {
        // amountView is already set by this point, because createFooter ran inside the
        // constructor's onCreateContentView.
        super.onResume();
        CityActionHandler handler = (CityActionHandler) NetworkManager.getInstance().createRequest(1005);
        amountView.setText(UiUtils.formatNumber((long) handler.total));
    }
}
