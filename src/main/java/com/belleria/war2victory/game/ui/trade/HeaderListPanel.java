/*
 * A tab page listing action-button rows and buff-item rows under a header. The constructor builds
 * the header and an ActionButtons instance, which ItemListAdapter queries for each button row's
 * label, active state and click listener. createBodyView wraps that adapter in a ListView with the
 * list background color. refresh redraws the list rows and then reloads the header total.
 */
package com.belleria.war2victory.game.ui.trade;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.game.button.ActionButtons;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class HeaderListPanel extends TabItem {

	private ItemListAdapter               adapter;
	Context               context36;

	private final HeaderView               header2;
	/**
	 * Package-visible so ItemListAdapter can ask it, for each row, whether a button is active,
	 * what label to show and which listener to use.
	 */
	ActionButtons header;
	
	public HeaderListPanel(Context context, int index) {
		super(context, index);
		this.context36 = context ;
		header2 = new HeaderView(this.context36, true);
		header = new ActionButtons(context) ;
	}
	
	@Override public final View createSummaryView() {
		return (header2.getRoot());
	}
	
	@Override public final View createBodyView() {
		// The adapter exists only after this runs, so refresh needs the body view to have been
		// created first.
		adapter = new ItemListAdapter(this);
		final ListView listView = ListViewFactory.createListView(adapter);
		listView.setBackgroundColor(context36.getResources().getColor(ColorIds.listBackground));	
		return (listView);
	}
	
	@Override public final void refresh() {
		adapter.notifyDataSetChanged();
		header2.refresh();
	}
}
