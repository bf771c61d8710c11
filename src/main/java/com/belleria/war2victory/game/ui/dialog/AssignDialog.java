/*
 * Shows one seek-bar row per entry of a PairListResponse and submits the chosen amounts to the
 * server. createBody builds an AssignRow for each of the first total pairs and keeps them in rows.
 * The footer's confirm button hands the dialog to AssignSubmitListener, which reads rows and sends
 * 14039 with this dialog as callback. onResult then chains the replies: a successful 14039
 * requests 14043 and 14040, and a successful 14040 closes the dialog and shows a success message,
 * while a failed 14039 hides the overlay and shows the server message.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.PairListResponse;
import com.belleria.war2victory.net.packet2.IntPairC;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

import java.util.ArrayList;

public final class AssignDialog extends ContentPopup implements ProtocolCallback {

    private final PairListResponse info;

    /**
     * cost, count and slots are passed unchanged as the first three arguments of the 14039 request
     * built by AssignSubmitListener.
     */
    final int cost;

    final int count;

    final int slots;

    /**
     * Holds the AssignRow instances in display order; AssignSubmitListener walks this list, so its
     * order is the order the entries are sent in.
     */
    final ArrayList rows;

    public AssignDialog(final Context context, final PopupView view,
            final PairListResponse data, final int argv2, final int argv3, final int argv4) {

        super(context, view);
        info = data;
        cost = argv2;
        count = argv3;
        slots = argv4;
        rows = new ArrayList();
        setTitleRes(StringIds.assignTitle);
        // Runs after every field is assigned, so content built here can read info and rows.
        onCreateContentView();
    }

    @Override
    public final void onResult(final ProtocolRequest req) {

        if (req.protocolId == 14039) {
            if (req.stateCode == 1) {
                // The loading overlay is left showing here; the 14040 branch below hides it when
                // that reply arrives.
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {
                        14043,
                        14040
                });
                return;
            } else {
                GameActivity.instance.hideLoadingOverlay();
                PopupManager.show(new TextPopup(getContext(), req.message));
                return;
            }
        }

        if (req.protocolId == 14040) {
            // A failed 14040 hides the overlay but shows no message and leaves the dialog open.
            GameActivity.instance.hideLoadingOverlay();
            if (req.stateCode == 1) {
                goBack();
                PopupManager.show(new TextPopup(getContext(), StringIds.assignSuccess));
                return;
            }
        }
    }

    @Override
    public final View createFooter() {

        final RelativeLayout root = (RelativeLayout)View.inflate(getContext(), LayoutIds.assignButtonBar, null);
        final Button button = (Button)root.findViewById(ViewIds.assignConfirmButton);
        button.setOnClickListener(new AssignSubmitListener(this));
        return root;
    }

    @Override
    public final void onResume() {

    }

    @Override
    public final View createBody() {

        final ScrollView root = (ScrollView)View.inflate(getContext(), LayoutIds.assignBody, null);
        final TextView textView = (TextView)root.findViewById(ViewIds.assignTotalText);
        final LinearLayout panel = (LinearLayout)root.findViewById(ViewIds.assignRowContainer);

        textView.setText(String.valueOf(info.total));
        panel.removeAllViews();

        // total drives the loop rather than the list's own size, so it must not exceed the
        // list length.
        final int size = info.total;
        // Clearing rows along with the container keeps the two in step if the body is built again.
        if (rows.size() > 0) {
            rows.clear();
        }

        for (int i = 0; i < size; i++) {
            final IntPairC entry = (IntPairC)info.pairs.get(i);
            final AssignRow row = new AssignRow(this, getContext(), entry);
            rows.add(row);
            panel.addView(row.view);
        }

        return root;
    }

    @Override
    public final void onHide() {

    }
}
