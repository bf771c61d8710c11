/*
 * A tab for one city's item list. Its summary part holds an add button that opens a text input
 * popup, and its body is a mid-sized ListPanel backed by an ItemListAdapter built around this tab.
 * refresh reloads the adapter and updates the panel, so createBodyView must have run first,
 * because itemAdapter and listPanel are only assigned there.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class ItemListDialog extends TabItem {

	/**
	 * Package-visible because other classes read them: OpenInputClickListener uses context, and
	 * ItemButtonClickListener reads cityId through its adapter's dialog field.
	 */
	final int cityId;
	final Context context;
	private ListPanel listPanel;
	private ItemListAdapter itemAdapter;

	public ItemListDialog(Context context, int cityId) {
		super(context, StringIds.item_list_title);

		this.context = context;
		this.cityId = cityId;
	}

	@Override
	public View createSummaryView() {
		View root = View.inflate(context, LayoutIds.item_list_summary, null);

        Button addButton = (Button) root.findViewById(ViewIds.add_button);
        addButton.setOnClickListener(new OpenInputClickListener(this));

        return root;
	}

	@Override
	public View createBodyView() {
        listPanel = ListPanel.create(PanelSize.MIDDLE);
        listPanel.setEmptyMessage(StringIds.item_list_empty);
        ListView listView = listPanel.getListView();
        itemAdapter = new ItemListAdapter(this);
        listView.setAdapter(itemAdapter);
        listPanel.updateVisibility();
        
        return listPanel.getRoot();
	}

	@Override
	public void refresh() {
	    itemAdapter.notifyDataSetChanged();
        listPanel.updateVisibility();
	}

}
