/*
 * Popup that shows a middle-sized list for one unit, with rows from an ItemListAdapter built over
 * this dialog and a fixed empty message. It is also a protocol callback: a 11022 reply triggers a
 * resend of 11027 and 11002 with itself as callback, and the 11002 reply then hides the loading
 * overlay and closes the dialog through goBack. It has no footer and does nothing on resume or
 * hide.
 */
package com.belleria.war2victory.game.ui.officer2.army.troop;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;

public final class DismissDialog extends ContentPopup implements ProtocolCallback {

    /**
     * Package-visible and assigned once in the constructor, before the content view is created.
     */
    final Context context;
    final OfficerInfo unit;

    public DismissDialog(final Context context1, final OfficerInfo unit1, final PopupView parentPopup) {
        super(context1, parentPopup, false);
        context = context1;
        unit = unit1;
        setTitleRes(StringIds.fA);
        setMode(10);
        // Runs after context and unit are assigned, so anything it builds can read them.
        onCreateContentView();
    }

    @Override
    public final void onResult(ProtocolRequest protocolrequest) {
        switch (protocolrequest.protocolId) {
        case 11022:
            // The chained request names this dialog as callback, so its replies come back into
            // this same switch.
            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{11027, 11002});
            break;
        case 11002:
            GameActivity.instance.hideLoadingOverlay();
            // A reply with any other id, including 11027, changes nothing; only the 11002 reply
            // ends the loading state.
            goBack();
            break;
        default:
            break;
        }
    }

    @Override
    public final View createFooter() {
        return null;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final View createBody() {
        ListPanel listPanel = ListPanel.create(PanelSize.MIDDLE);
        listPanel.setEmptyMessage(StringIds.hu);
        listPanel.setAdapter(new ItemListAdapter(this));
        return listPanel.getRoot();
    }

    @Override
    public final void onHide() {
    }
}
