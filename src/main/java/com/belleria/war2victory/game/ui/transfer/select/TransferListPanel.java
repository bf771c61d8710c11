/*
 * Wraps a small framed ListView around a TransferListAdapter and passes the selection id and items
 * through to it. createView must run before reset or showAt, because the frame and list view exist
 * only after it. Item taps go to ItemClickListener, which reads parent.
 */
package com.belleria.war2victory.game.ui.transfer.select;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.PopupView;

import java.util.ArrayList;

/**
 *选择列表
 *
 */

public final class TransferListPanel {
	private Context context;
	PopupView parent;
	private TransferListAdapter adapter;
	private ListView listView;
	private com.belleria.framework.view.ListPanel frame;

	public TransferListPanel(Context context,PopupView target)
	{
		this.context=context;
		this.parent = target;
		this.adapter=new TransferListAdapter(this.context);
	}

	public View createView()
	{
		// The adapter is notified before the list is built, so it reflects whatever items were set
		// earlier.
		this.adapter.notifyDataSetChanged();
		this.frame=ListViewFactory.newSizedView(PanelSize.SMALL);
		listView=this.frame.getListView();
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(new ItemClickListener(this));

		return this.frame.getRoot();
	}

	/**
	 * 设置选中项
	 * @param id	设置选中项id
	 */
	public void setSelected(int id)
	{
		this.adapter.setSelected(id);
	}	
	public void setItems(ArrayList stockItems)
	{
		this.adapter.setItems(stockItems);
	}
	public void reset()
	{
		showAt(0);
	}
	public void showAt(int idx)
	{
		this.frame.refresh();
		// An index past the end only refreshes: with 5 rows, showAt(7) leaves the scroll position
		// alone.
		if (idx < this.listView.getCount()) {
			this.listView.setSelection(idx);	
		}
	}
}
