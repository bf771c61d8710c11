/*
 * Popup showing one Profile from CommanderPanel as a name line, a level line and a list of its
 * items. It uses the first item when isOwn is true and the second otherwise. The constructor
 * fetches the Profile and builds the adapter before onCreateContentView, because createBody hands
 * the adapter to the list view and refreshDisplay writes to views that createBody creates. Only
 * the own-side dialog gets a footer, whose button sends through ConfirmDetailClickListener, and
 * onResume fetches the Profile again and reloads the adapter.
 */
package com.belleria.war2victory.game.ui.paging;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.protocol.Profile;

public final class ReinforceDetailDialog extends ContentPopup {

    /**
     * Package-private so ConfirmDetailClickListener can read these two values when its button is
     * clicked.
     */
    Profile info;
    long cityId;

    private boolean isOwn;

    private TextView nameView;
    private TextView levelView;

    private SoldierListAdapter adapter;

    public ReinforceDetailDialog(final Context context, final PopupView popupView,
            final boolean isOwn, final long cityId) {
        super(context, popupView, false);
        this.isOwn = false;
        this.isOwn = isOwn;
        this.cityId = cityId;
        this.setTitleRes(isOwn ? StringIds.oj : StringIds.nU);

        if (this.isOwn) {
            this.info = CommanderPanel.getInstance().getFirstItem();
        } else {
            this.info = CommanderPanel.getInstance().getSecondItem();
        }

        // The adapter gets the same flag, so it reads the same Profile that this dialog shows.
        this.adapter = new SoldierListAdapter(this.getContext(), this.isOwn);
        this.onCreateContentView();
        this.refreshDisplay();
    }

    private void refreshDisplay() {
        final StringBuilder str = new StringBuilder();
        str.append(this.getContext().getText(StringIds.hW)).append(this.info.name);
        // A flag of 1 appends a bracketed extra string to the name; any other value leaves the
        // name as it is.
        if (this.info.flag == 1) {
            str.append("(" + this.getContext().getString(StringIds.bq) + ")");
        }
        this.nameView.setText(str);
        // The Profile's type is formatted into the level string.
        String levelText = String.format(this.getContext().getString(StringIds.qu), this.info.type);
        this.levelView.setText(levelText);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final View createBody() {
        final ViewGroup parent = (ViewGroup) View.inflate(this.getContext(), LayoutIds2.aa, null);
        this.nameView = (TextView) parent.findViewById(ViewIds.ht);
        this.levelView = (TextView) parent.findViewById(ViewIds.FL);
        final ViewGroup panel = (ViewGroup) parent.findViewById(ViewIds.pY);
        panel.addView(ListViewFactory.createListView(this.adapter));
        return parent;
    }

    @Override
    public final View createFooter() {
        // Stays null for the other side, so only the own-side dialog returns a footer.
        View root = null;
        if (this.isOwn) {
            root = View.inflate(this.getContext(), LayoutIds2.bT, null);
            final Button back = (Button) root.findViewById(ViewIds.al);
            back.setOnClickListener(new ConfirmDetailClickListener(this));
        }
        return root;
    }

    @Override
    public final void onResume() {
        if (this.isOwn) {
            this.info = CommanderPanel.getInstance().getFirstItem();
        } else {
            this.info = CommanderPanel.getInstance().getSecondItem();
        }

        this.adapter.reload();
        this.refreshDisplay();
    }

    @Override
    public final void onHide() {
    }
}
