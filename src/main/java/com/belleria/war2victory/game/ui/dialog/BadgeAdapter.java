/*
 * Supplies badge cells to BadgePickerDialog's paged view, reading the count and the badge ids from
 * the dialog's 5030 data. Each cell shows the badge image, a numbered label and a highlight that
 * marks the dialog's selectedIndex. Clicking a cell hands its badge id to BadgeSelectListener,
 * which updates that index and refreshes the pager.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;

final class BadgeAdapter implements PageItemProvider
{
	final BadgePickerDialog owner;
	private final String label;
	
	public BadgeAdapter(BadgePickerDialog owner)
	{
		this.owner = owner;
		
		// Read once, so every cell reuses the same base text.
		label = owner.getContext().getString(StringIds.badgeTitle);
	}
	
	@Override
	public final int getCount()
	{
		return owner.data.size;
	}

	@Override
	public final View getItemView(int position, View convertView, ViewGroup parent)
	{
		BadgeHolder holder;
		
		// Child views are looked up once per newly inflated cell; recycled cells get them back
		// from the tag.
		if (convertView == null)
		{
			holder = new BadgeHolder(this);
			
			convertView = View.inflate(owner.context, LayoutIds2.badgeItem, null);
			
			holder.icon = (ImageView) convertView.findViewById(ViewIds.badgeIcon);
			holder.label = (TextView) convertView.findViewById(ViewIds.badgeLabel);
			holder.highlight = convertView.findViewById(ViewIds.badgeHighlight);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (BadgeHolder) convertView.getTag();
		}
		
		// Cells are matched by badge id, not by position: selection and highlight both compare
		// against the value stored at this position.
		int badgeId = (Integer) owner.data.values.get(position);
		
		// 显示徽章图标
		ImageLoader.showImageById(badgeId, ImageCategory.badget, holder.icon);
		// 显示徽章名称
		holder.label.setText(label + " " + (position + 1));
		// 选中徽章
		convertView.setOnClickListener(new BadgeSelectListener(this, badgeId));
		
		// If values is [7, 3] and selectedIndex is 3, only the second cell, labelled with number
		// 2, gets the selected background.
		if (owner.selectedIndex == badgeId)
		{
			holder.highlight.setBackgroundResource(DrawableIds.badgeSelected);
		}
		else
		{
			holder.highlight.setBackgroundResource(DrawableIds.badgeNormal);
		}
		
		return convertView;
	}
}
