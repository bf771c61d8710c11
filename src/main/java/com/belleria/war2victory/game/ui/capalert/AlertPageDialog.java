/*
 * Tab that lists one page of alerts, with a bar for moving between pages. createSummaryView builds
 * the bar with its page text and previous and next buttons. createBodyView builds the list, backed
 * by a CapAlertAdapter over pageData. Both must have run before refresh or onSuccess, which use
 * the adapter, the text and the buttons. The page buttons show the loading overlay and send a page
 * request aimed at this tab, and onSuccess or onError hides the overlay again.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class AlertPageDialog extends TabItem implements ResultCallback {
    public AlertPageDialog(Context context) {
        super(context, StringIds.capAlertListTitle);
    }

    private ListPanel dialog;
    private TextView pageText;
    private Button prevButton;
    private Button nextButton;
    private CapAlertAdapter adapter;
    /**
     * Built along with the tab, so its first load happens before either view exists, and the
     * adapter shares this same instance.
     */
    AlertPage pageData = new AlertPage();

    /**
     * Fills the format's two placeholders with the current page and then the total pages.
     */
    private CharSequence buildPageText() {
        return String.format(context.getText(StringIds.pageFormat).toString(), new Object[]{Integer.valueOf(pageData.getCurrentPage()), Integer.valueOf(pageData.getTotalPages())});
    }

    /**
     * adapter.refresh reloads pageData from the record, so the page numbers read below match the
     * rows just listed.
     */
    private void refreshPage() {
        adapter.refresh();
        adapter.notifyDataSetChanged();
        pageText.setText(buildPageText());
        // Page 1 or below disables previous, and current at or above total disables next; page 5
        // of 5 leaves only previous on, and 0 of 0 disables both.
        if (pageData.getCurrentPage() <= 1) {
            prevButton.setEnabled(false);
        } else {
            prevButton.setEnabled(true);
        }

        prevButton.invalidate();
        if (pageData.getCurrentPage() >= pageData.getTotalPages()) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }

        nextButton.invalidate();
    }

    @Override
    public final View createSummaryView() {
        View view = View.inflate(context, LayoutIds.capAlertPageBar, null);
        pageText = (TextView) view.findViewById(ViewIds.pageText);
        pageText.setText(buildPageText());
        prevButton = (Button) view.findViewById(ViewIds.prevPageButton);
        prevButton.setOnClickListener(new PrevPageClickListener(this));
        nextButton = (Button) view.findViewById(ViewIds.nextPageButton);
        nextButton.setOnClickListener(new NextPageClickListener(this));
        return view;
    }

    @Override
    public final void onError(String message) {
        // The overlay that a page button showed is hidden before the error popup appears.
        GameActivity.instance.hideLoadingOverlay();
        Context current = context;
        PopupManager.show(new TextPopup(context, message));
    }

    @Override
    public final View createBodyView() {
        adapter = new CapAlertAdapter(context, pageData, getOwner());
        dialog = ListViewFactory.newSizedView(PanelSize.MIDDLE);
        // The two strings are joined with nothing between them.
        String emptyMessage = (new StringBuilder()).append(context.getText(StringIds.listEmptyStart).toString()).append(context.getText(StringIds.listEmptyEnd).toString()).toString();
        dialog.setEmptyMessage(emptyMessage);
        dialog.setAdapter(adapter);
        dialog.updateVisibility();
        return dialog.getRoot();
    }

    @Override
    public final void refresh() {
        refreshPage();
    }

    @Override
    public final void onSuccess() {
        // The new page is put in place before the overlay clears.
        refreshPage();
        GameActivity.instance.hideLoadingOverlay();
    }
}
