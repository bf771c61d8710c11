/*
 * Popup listing CommanderPanel entries through a TroopListAdapter, with previous and next buttons
 * and a page label in the footer. The current page and page count come from the request object
 * NetworkManager returns for id 18010 and are read again on every refreshControls call. Each call
 * wires new page listeners that capture those two numbers. createFooter calls refreshControls
 * itself, so the buttons are set up as soon as they exist, and onResume reloads the adapter,
 * notifies it and refreshes the controls.
 */
package com.belleria.war2victory.game.ui.paging;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.GroupListResponse;

public final class ReinforceDialog extends ContentPopup {

    private TroopListAdapter adapter;

    private Button prevButton;

    private Button nextButton;

    private TextView pageText;

    public ReinforceDialog(final Context context, final PopupView popupView) {
        super(context, popupView, false);
        this.setTitleRes(StringIds.nV);
        this.onCreateContentView();
    }

    /**
     * Reads the current page and page count of the type 0 list (stage and rank) from the 18010
     * request object, then updates the buttons and label to match.
     */
    private void refreshControls() {
        CommanderPanel.getInstance();
        final int currentPage = ((GroupListResponse) NetworkManager.getInstance().createRequest(18010)).getStage();
        CommanderPanel.getInstance();
        final int totalPages = ((GroupListResponse) NetworkManager.getInstance().createRequest(18010)).getRank();

        // The listeners are replaced on every refresh, so each one holds the page just read.
        if (this.prevButton != null) {
            // Example: page 1 of 5 disables previous and enables next; page 5 of 5 enables
            // previous and disables next; with a count of 0 and page 0, both are disabled.
            if (currentPage <= 1) {
                this.prevButton.setEnabled(false);
            } else {
                this.prevButton.setEnabled(true);
            }
            this.prevButton.setOnClickListener(new PrevPageClickListener2(this, currentPage));
        }

        if (this.nextButton != null) {
            this.nextButton.setOnClickListener(new NextPageClickListener2(this, currentPage, totalPages));
            if (currentPage >= totalPages) {
                this.nextButton.setEnabled(false);
            } else {
                this.nextButton.setEnabled(true);
            }
        }

        final StringBuilder str = new StringBuilder();
        // The label is formatted with the current page first and then the page count.
        str.append(String.format(this.getContext().getString(StringIds.py), currentPage, totalPages));
        this.pageText.setText(str);
    }

    @Override
    public final View createBody() {
        final ListPanel listView = ListPanel.create(PanelSize.LARGE);
        this.adapter = new TroopListAdapter();
        listView.setAdapter(this.adapter);
        return listView.getRoot();
    }

    @Override
    public final View createFooter() {
        final View view = View.inflate(this.getContext(), LayoutIds2.aX, null);
        this.prevButton = (Button) view.findViewById(ViewIds.yJ);
        this.nextButton = (Button) view.findViewById(ViewIds.ta);
        this.pageText = (TextView) view.findViewById(ViewIds.hP);
        final Button checkButton = (Button) view.findViewById(ViewIds.i);
        // The footer layout's extra button is hidden, because this popup only pages.
        checkButton.setVisibility(View.GONE);
        this.refreshControls();
        return view;
    }

    @Override
    public final void onResume() {
        this.adapter.reload();
        this.adapter.notifyDataSetChanged();
        this.refreshControls();
    }

    @Override
    public final void onHide() {
    }
}
