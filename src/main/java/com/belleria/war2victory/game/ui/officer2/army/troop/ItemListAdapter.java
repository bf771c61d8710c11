/*
 * Adapts the entries of the shared 11044 SelectionReply into rows for a DismissDialog. Each row
 * shows the item icon, a title colored by its kind, a note, and an action button wired to
 * ItemClickListener. Rows are recycled through an ItemViewHolder stored as the view tag.
 */
package com.belleria.war2victory.game.ui.officer2.army.troop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.SelectionItem;
import com.belleria.war2victory.net.protocol.city.SelectionReply;

import java.util.ArrayList;

final class ItemListAdapter extends BaseAdapter
{
	final DismissDialog owner;
	private ArrayList items;

	public ItemListAdapter(DismissDialog window)
	{
		this.owner = window;
		// getCount reads this list, so a reply with no entries gives an empty list view.
		items = ((SelectionReply) NetworkManager.getInstance().createRequest(11044)).entries;
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	/**
	 * Returns the position itself, not the entry; a caller that needs the SelectionItem must index
	 * items.
	 */
	@Override
	public final Object getItem(int position)
	{
		return position;
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int index, View reuseView, ViewGroup parent)
	{
		View rowView;
		ItemViewHolder holder;
		// A fresh row is inflated and its holder attached as the tag only when there is no view to
		// recycle.
		if (reuseView == null)
		{
			rowView = LayoutInflater.from(owner.context).inflate(LayoutIds2.itemRowLayout, null);
			holder = new ItemViewHolder(this);
			holder.icon = (ImageView) rowView.findViewById(ViewIds.itemIcon);
			holder.labels = new TextView [2];
			holder.labels[0] = (TextView) rowView.findViewById(ViewIds.labelFirst);
			holder.labels[1] = (TextView) rowView.findViewById(ViewIds.labelSecond);
			holder.actionButton = (Button) rowView.findViewById(ViewIds.itemButton);
			rowView.setTag(holder);
		}
		else
		{
			rowView = reuseView;
			holder = (ItemViewHolder) rowView.getTag();
		}
		SelectionItem item = (SelectionItem) items.get(index);
		ImageLoader.showImageById(item.level, ImageCategory.cimelia, holder.icon);
		holder.labels[0].setText(item.title);
		byte kind = item.kind;
		TextView label = holder.labels[0];
		int color = owner.context.getResources().getColor(ColorIds.colorDefault);
		// kind 4–6, 7–8 and 9–10 pick colorLow, colorMid and colorHigh. Any other kind, such as 3
		// or 11, keeps colorDefault.
		if (kind >= 4 && kind <= 6)
		{
			color = owner.context.getResources().getColor(ColorIds.colorLow);
		}
		else if (kind >= 7 && kind <= 8)
		{
			color = owner.context.getResources().getColor(ColorIds.colorMid);
		}
		else if (kind >= 9 && kind <= 10)
		{
			color = owner.context.getResources().getColor(ColorIds.colorHigh);
		}
		label.setTextColor(color);
		// Literal backslash-n pairs in the note become real line breaks.
		String text = item.note.replace("\\n", "\n");
		holder.labels[1].setText(text);
		// A new listener is set on every bind, so a recycled button acts on this row's item.
		holder.actionButton.setOnClickListener(new ItemClickListener(this, item));
		// Even rows get rowBackground and odd rows none, so index 0 is shaded and index 1 is
		// plain, giving alternating stripes.
		rowView.setBackgroundResource((index % 2 == 1) ? 0 : DrawableIds.rowBackground);
		return rowView;
	}
}
