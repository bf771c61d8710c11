/*
 * getView inflates a new cell only when no recycled view is passed in, and caches that cell's four
 * child views in an ItemViewHolder stored as the view tag. Recycled cells reuse that holder.
 * getCount reads the dialog's list each time it is called, so after the list changes the grid
 * refreshes only once notifyDataSetChanged is called.
 */
package com.belleria.war2victory.layout.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.item.ItemEntry;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageCategoryMapper;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.util.UiUtils;

/**
 * Adapter over dialog.items. Each cell shows the name, count, icon and badge of one ItemEntry.
 */
final class RewardGridAdapter extends BaseAdapter
{
	final RewardDialog dialog;
	
	RewardGridAdapter(RewardDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final int getCount()
	{
		return this.dialog.items.size();
	}

	/**
	 * Returns the position itself, not the ItemEntry at that position.
	 */
	@Override
	public final Object getItem(int position)
	{
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup container)
	{
		ItemViewHolder holder;
		// A null convertView means there is no recycled cell. Any recycled view must carry the
		// holder tag set here, or the cast in the else branch fails.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(this.dialog.context).inflate(LayoutIds2.reward_item, null);
			holder = new ItemViewHolder(this);
			holder.nameView = (TextView)convertView.findViewById(ViewIds.reward_item_name);
			holder.countView = (TextView)convertView.findViewById(ViewIds.reward_item_count);
			holder.iconView = (ImageView)convertView.findViewById(ViewIds.reward_item_icon);
			holder.badgeView = (ImageView)convertView.findViewById(ViewIds.reward_item_badge);
			convertView.setTag(holder);
		} 
		else
		{
			holder = (ItemViewHolder)convertView.getTag();
		}
		ItemEntry itemInfo = (ItemEntry)this.dialog.items.get(position);
		holder.nameView.setText(itemInfo.title);
		holder.countView.setText("x" + UiUtils.formatNumber((long)itemInfo.count));
		// As read here, the description field holds the image path and the price field selects the
		// image category.
		String uri = itemInfo.description;
		ImageCategory category = ImageCategoryMapper.toImageCategory(itemInfo.price);
		// Only army images get clientBuild and a slash put in front of the path, giving
		// clientBuild/path. Every other category passes the path unchanged.
		if (category == ImageCategory.army)
			uri = GlobalConfig.clientBuild + "/" + uri;
		ImageLoader.showImage(uri, category, holder.iconView);
		// 0 and 4 are View.VISIBLE and View.INVISIBLE, so a disabled item hides its badge but
		// keeps the badge's space in the layout.
		holder.badgeView.setVisibility(itemInfo.enabled ? 0 : 4);
		
		return convertView;
	}
}
