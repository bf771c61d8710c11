/*
 * A popup listing ranking entries from a new PageData through IntelListAdapter. The list sits in a
 * middle-sized ListPanel with an empty-list message, there is no footer, and each resume reloads
 * the adapter.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

final public class RankListDialog extends ContentPopup {
	private ListPanel dialog;
	private IntelListAdapter adapter;
	private PageData data;
	

	public RankListDialog(Context context, PopupView owner) {
		super(context, owner, false);
		setTitleRes(StringIds.rankTitle);
		// Data and adapter are created before onCreateContentView, because createBody hands the
		// adapter to the panel it builds.
		data = new PageData();
		adapter = new IntelListAdapter(getContext(), data, this);
		onCreateContentView();

	}

	@Override
	public final void onHide() {}

	@Override
	public final View createFooter() {
		return null;
	}

	@Override
	public final void onResume() {
		// Uses the panel built by createBody, which the constructor has already triggered through
		// onCreateContentView. The adapter reloads before notifying so the rows match the data.
		adapter.reload();
		adapter.notifyDataSetChanged();
		dialog.updateVisibility();
	}

	@Override
	public final View createBody() {
		dialog = ListPanel.create(PanelSize.MIDDLE);
		// The empty text is the empty prefix followed by the ranking title, the same text
		// PagedListDialog uses.
		String message = getContext().getText(StringIds.emptyListPrefix).toString()
				+ getContext().getText(StringIds.rankTitle).toString();
		dialog.setEmptyMessage(message);
		dialog.setAdapter(adapter);
		dialog.updateVisibility();

		return dialog.getRoot();
	}

}
