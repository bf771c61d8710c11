/*
 * Builds ListViews inflated from one layout and gives them a common look. Each gets the list
 * background colour, a transparent selector and divider, a 10-pixel gap between rows, no vertical
 * fading edge, and scrollbars that do not fade. The adapter overload also attaches the adapter and
 * turns off the vertical scrollbar. Both overloads take GameActivity.instance as their context, so
 * it must be set before they are called. The remaining methods build a ListPanel for a given size.
 */
package com.belleria.war2victory.game.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.activity.GameActivity;

public final class ListViewFactory
{
	private static final int[] styleIds = {
	        LayoutIds2.listStyle01, LayoutIds2.listStyle02, LayoutIds2.listStyle03,
	        LayoutIds2.listStyle04, LayoutIds2.listStyle05, LayoutIds2.listStyle06,
	        LayoutIds2.listStyle07, LayoutIds2.listStyle08, LayoutIds2.listStyle09,
	        LayoutIds2.listStyle10, LayoutIds2.listStyle11, LayoutIds2.listStyle12,
	        LayoutIds2.listStyle13, LayoutIds2.listStyle14, LayoutIds2.listStyle15,
	        LayoutIds2.listStyle16, LayoutIds2.listStyle17, LayoutIds2.listStyle18,
	        LayoutIds2.listStyle19};

	public static ListView createListView()
	{
		Context context = GameActivity.instance;
		ListView listView = (ListView) View.inflate(context, LayoutIds2.listView, null);
		listView.setBackgroundColor(context.getResources().getColor(ColorIds.listBackground));
		// A cache colour hint of 0 is transparent, so scrolling does not paint a solid cache
		// colour over the list background.
		listView.setCacheColorHint(0);
		listView.setSelector(new ColorDrawable(0));
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setDivider(new ColorDrawable(0));
		// Measured in pixels. Because the divider is transparent, this only adds spacing between
		// rows.
		listView.setDividerHeight(10);
		listView.setScrollbarFadingEnabled(false);
		return listView;
	}

	public static ListView createListView(ListAdapter adapter)
	{
		Context context = GameActivity.instance;
		ListView listView = (ListView) View.inflate(context, LayoutIds2.listView, null);
		listView.setBackgroundColor(context.getResources().getColor(ColorIds.listBackground));
		listView.setCacheColorHint(0);
		listView.setSelector(new ColorDrawable(0));
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setAdapter(adapter);
		// Only this overload hides the vertical scrollbar. The one without an adapter keeps it.
		listView.setVerticalScrollBarEnabled(false);
		listView.setDivider(new ColorDrawable(0));
		listView.setDividerHeight(10);
		listView.setScrollbarFadingEnabled(false);
		return listView;
	}

	public static ListPanel newSizedView(PanelSize panelSize)
	{
		return new ListPanel(panelSize);
	}

	public static ListPanel newSmallView()
	{
		// Same as newSizedView with PanelSize.SMALL.
		return newSizedView(PanelSize.SMALL);
	}
}
