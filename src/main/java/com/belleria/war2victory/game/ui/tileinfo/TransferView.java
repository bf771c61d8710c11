/*
 * Transfer tab with x and y inputs in its body and search, move and submit buttons in its summary.
 * Search and move focus the map directly through their listeners. Submit sends request 14010 and
 * names this view as handler. onResult takes the reply's formation and strength as the tile,
 * focuses it, hides the loading overlay and closes the popup. Submit is enabled only when the
 * PlayerInfoResponse from request 14008 reports a selection.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.PlayerInfoResponse;
import com.belleria.war2victory.net.packet2.ArmyDetailPacket;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TabItem;

//居住迁移
public final class TransferView extends TabItem implements ProtocolCallback {
    /**
     * Request object for 14008, fetched when the tab is constructed. SubmitClickListener reads its
     * selected index, and createSummaryView reads its hasSelection flag.
     */
    PlayerInfoResponse info = (PlayerInfoResponse) NetworkManager.getInstance().createRequest(
            14008);
    EditText xInput;
    EditText yInput;

    public TransferView(Context context) {
        super(context, false);
        setTitleRes(StringIds.transferTitle);
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final View createSummaryView() {
        View transferView = LayoutInflater.from(GameActivity.instance).inflate(
                LayoutIds2.transferSummary, null);
        Button searchButton = (Button) transferView.findViewById(ViewIds.transferSearchButton);
        searchButton.setOnClickListener(new SearchClickListener(this));
        Button transferButton = (Button) transferView
                .findViewById(ViewIds.transferMoveButton);
        transferButton.setOnClickListener(new TransferClickListener(this));
        Button submitButton = (Button) transferView.findViewById(ViewIds.transferSubmitButton);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        // The enabled state is set only here, when the summary is built.
        submitButton.setEnabled(info.hasSelection());
        submitButton.setVisibility(View.VISIBLE);
        return transferView;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        // SubmitClickListener is the shown caller that hands this view to a send, with id 14010,
        // and its reply is cast here as ArmyDetailPacket.
        ArmyDetailPacket protocol = (ArmyDetailPacket) request;
        int x = protocol.formation;
        int y = protocol.strength;
        GameActivity.instance.getGameState().getPanel().focusTile(x, y);
        GameActivity.instance.hideLoadingOverlay();
        PopupView.closeTop();
    }

    @Override
    public final View createBodyView() {
        View effectView = View.inflate(context, LayoutIds2.transferBody, null);
        this.xInput = (EditText) effectView.findViewById(ViewIds.transferXInput);
        // Only the x input gets IME_ACTION_DONE, so its keyboard offers Done; the y input keeps
        // the layout's setting.
        xInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.xInput.clearFocus();
        this.yInput = (EditText) effectView.findViewById(ViewIds.transferYInput);
        this.yInput.clearFocus();
        return effectView;
    }

    public final void clearInputFocus() {
        // Skips the call when createBodyView has not yet assigned xInput.
        if (this.xInput != null) {
            xInput.clearFocus();
        }
    }
}
