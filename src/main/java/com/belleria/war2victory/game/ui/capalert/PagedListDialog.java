/*
 * A tab that shows one page of an IntelSummary list, with previous, next, refresh, primary and
 * secondary buttons. The page listeners call ExecuteHandler with this dialog as callback, and
 * onSuccess then redraws the page. Refresh goes through PageLoader, whose onUpdate opens a
 * RankListDialog instead of redrawing. Every path that shows the loading overlay ends in one of
 * onSuccess, onMessage, onError or onUpdate, and each of these hides it. createSummaryView and
 * createBodyView must both run before refreshPage, which uses the views they create.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final public class PagedListDialog extends TabItem implements ResultCallback,
		StatusListener {
	private ListPanel dialog;
	private TextView pageText;
	private Button prevButton;
	private Button nextButton;
	private IntelListAdapter listAdapter;
	/**
	 * Shared with IntelListAdapter and the page listeners, which read the current page and the
	 * page total from it.
	 */
	IntelSummary pageData = new IntelSummary();

	public PagedListDialog(Context context) {
		super(context, StringIds.rankTitle);
	}

	// 当前页与总页数的文字
	private CharSequence buildPageText() {
		// For example, page 2 of 5 fills pageFormat with 2 and then 5.
		return String.format(context.getText(StringIds.pageFormat).toString(),
				pageData.getSuccessRate(), pageData.getAgentCount());
	}

	/**
	 * Needs the adapter and panel from createBodyView and the page text and buttons from
	 * createSummaryView, or it fails on a null field.
	 */
	private void refreshPage() {
		
		// The adapter reloads before notifying, so the list draws from the current page data.
		// updateVisibility runs after the row count may have changed.
		listAdapter.reload();
		listAdapter.notifyDataSetChanged();
		dialog.updateVisibility();
		

		pageText.setText(buildPageText());
		// A page of 1 or lower disables Previous. For example, page 1 of 4 enables only Next, and
		// page 4 of 4 enables only Previous.
		if (pageData.getSuccessRate() <= 1) {
			prevButton.setEnabled(false);
		} else {
			prevButton.setEnabled(true);
		}

		prevButton.invalidate();

		// Page 0 of 0 also meets this test, so together with the check above both buttons end up
		// disabled.
		if (pageData.getSuccessRate() >= pageData.getAgentCount()) {
			// 当为最后一页时
			nextButton.setEnabled(false);
		} else {
			nextButton.setEnabled(true);
		}

		nextButton.invalidate();
	}

	@Override
	public final View createSummaryView() {
		View view = View.inflate(context, LayoutIds2.pagedSummary, null);
	    pageText = (TextView) view.findViewById(ViewIds.pageText);
		pageText.setText(buildPageText());

		prevButton = (Button) view.findViewById(ViewIds.prevPageButton);
		prevButton.setOnClickListener(new PrevPageListener(this));
		nextButton = (Button) view.findViewById(ViewIds.nextPageButton);
		nextButton.setOnClickListener(new NextPageListener(this));
		((Button) view.findViewById(ViewIds.refreshButton))
				.setOnClickListener(new RefreshListener(this));
		((Button) view.findViewById(ViewIds.secondaryButton))
				.setOnClickListener(new SecondaryClickListener(this));
		((Button) view.findViewById(ViewIds.primaryButton))
				.setOnClickListener(new PrimaryClickListener(this));

		return view;
	}

	@Override
	public final View createBodyView() {
		dialog = ListPanel.create(PanelSize.MIDDLE);
		// The adapter and the tab read the same pageData object, so the adapter's reload picks up
		// what the paging calls store there.
		listAdapter = new IntelListAdapter(context, pageData,
				getOwner());

		// The empty-list text is the empty prefix followed by the ranking title.
		String message = context.getText(StringIds.emptyListPrefix).toString()
				+ context.getText(StringIds.rankTitle).toString();
		dialog.setEmptyMessage(message);
		dialog.setAdapter(listAdapter);
		dialog.updateVisibility();

		return dialog.getRoot();
	}

	@Override
	public final void refresh() {
		refreshPage();
	}

	@Override
	public final void onSuccess() {
		refreshPage();
		GameActivity.instance.hideLoadingOverlay();
	}

	@Override
	public final void onMessage(String message) {
		// Hides the overlay and shows the message in a text popup. onError does the same.
		GameActivity.instance.hideLoadingOverlay();
		PopupManager.show(new TextPopup(context, message));
	}

	@Override
	public final void onError(String message) {
		GameActivity.instance.hideLoadingOverlay();
		PopupManager.show(new TextPopup(context, message));
	}

	@Override
	public final void onUpdate() {
		// This is the refresh result from PageLoader. Instead of redrawing this tab, it opens a
		// RankListDialog over the same owner popup, and that dialog builds its own PageData.
		GameActivity.instance.hideLoadingOverlay();
		PopupView owner = getOwner();
		RankListDialog dialog = new RankListDialog(context, owner);
		dialog.showNow();

	}

}
