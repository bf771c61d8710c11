/*
 * A popup that lists a RankingPacket's tech entries through TechListAdapter, with a footer showing
 * the packet's total. Tapping a row opens TechUpgradeView on that entry. The packet is shared with
 * the adapter and the upgrade view, which read its entries directly. onResume redraws the list and
 * the count.
 */
package com.belleria.war2victory.game.ui.techupgrade;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.packet2.RankingPacket;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.ContentPopup;

public final class TechListDialog extends ContentPopup {

	private ListPanel listView;
	private TechListAdapter adapter;
	/**
	 * Read by the adapter, the item click listener and the upgrade view.
	 */
	final RankingPacket techGroup;
	private TextView countText;

	public TechListDialog(Context context, RankingPacket techGroup) {
		// Created with no owner popup. techGroup is set before onCreateContentView because the body and
		// bottom views read it.
		super(context, null, false);
		this.techGroup = techGroup;
		this.setTitleRes(StringIds.techListTitle);
		onCreateContentView();
	}

	private void refreshCount() {
		// countText exists only after createFooter builds the bottom layout, so earlier calls do
		// nothing.
		if (countText != null) {
			String formatString = this.getContext().getString(
					StringIds.techCountFormat, techGroup.total);
			countText.setText(formatString);
		}
	}

	@Override
	public final void onHide() {}

	@Override
	public final View createFooter() {
		RelativeLayout layout = (RelativeLayout) View.inflate(getContext(),
				LayoutIds2.techListBottom, null);
		countText = (TextView) layout.findViewById(ViewIds.countText);
		refreshCount();
		return layout;
	}

	@Override
	public final void onResume() {
		// The adapter and list are null until createBody has run, so both are skipped before then.
		// The count update guards itself.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			listView.updateVisibility();
		}
		refreshCount();
	}

	@Override
	public final View createBody() {
		listView = ListViewFactory.newSizedView(PanelSize.MIDDLE);
		adapter = new TechListAdapter(this);
		// A tap on a row opens the upgrade view for that row's position in techGroup.entries.
		listView.setAdapter(adapter).setOnItemClickListener(
				new TechItemClickListener(this));
		return listView.getRoot();
	}

}
