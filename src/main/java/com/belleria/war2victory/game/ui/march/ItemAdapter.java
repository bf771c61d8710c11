/*
 * List adapter over ItemInfo rows taken from one of two sources, chosen when the adapter is built:
 * the item list of request 2013 or that of request 2010. Each row is inflated once and keeps its
 * child views in a ViewHolder stored as the view's tag. Each row shows an icon loaded from a path
 * built from the item id, then the name, and then the labelled count and value.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.FirstItemSource;
import com.belleria.war2victory.protocol.city.SecondItemSource;
import com.belleria.war2victory.e.a.report.ItemInfo;
import com.belleria.war2victory.game.battle.MapUtil;

import java.util.List;

/**
 * Lists the items of data 2013 or, when not using the first source, data 2010.
 */
public final class ItemAdapter extends BaseAdapter {

	/**
	 * The constructor always replaces this default with its argument, which also picks the source
	 * on every reload.
	 */
	private boolean useFirstSource = true;
	private List<ItemInfo> items;
	private final Context context;

	public ItemAdapter(final Context context, final boolean useFirstSource) {
		this.context = context;
		this.useFirstSource = useFirstSource;
		loadItems();
	}

	public final void loadItems() {
		if (useFirstSource) {
			items = ((FirstItemSource) NetworkManager.getInstance().createRequest(2013)).getItems();
		} else {
			items = ((SecondItemSource) NetworkManager.getInstance().createRequest(2010)).getItems();
		}
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Positions outside the list give null here and -1 from getItemId, rather than throwing.
		if (position < 0 || position > items.size() - 1) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		if (position < 0 || position > items.size() - 1) {
			return -1L;
		}
		return items.get(position).id;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder cache;
		// A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
		// run only for newly inflated rows.
		if (convertView == null) {
			convertView = View.inflate(this.context, LayoutIds2.item_row, null);
			cache = new ViewHolder(this);
			cache.icon = (ImageView) convertView.findViewById(ViewIds.item_icon);
			cache.nameView = (TextView) convertView.findViewById(ViewIds.item_name);
			cache.valueView = (TextView) convertView.findViewById(ViewIds.item_amount);
			cache.extraView = (TextView) convertView.findViewById(ViewIds.item_bonus);
			convertView.setTag(cache);
		} else {
			cache = (ViewHolder) convertView.getTag();
		}
		// The icon path is built from the item id and clientBuild, and is loaded in the army image
		// category into the cached icon.
		final ItemInfo item = items.get(position);
		ImageLoader.showImage(
				MapUtil.buildPath(item.id, GlobalConfig.clientBuild),
				ImageCategory.army, cache.icon);
		cache.nameView.setText(item.name);
		cache.valueView.setText(context.getString(StringIds.item_amount_label) + item.count);
		cache.extraView.setText(context.getString(StringIds.item_bonus_label) + item.value);
		return convertView;
	}

	@Override
	public final void notifyDataSetChanged() {
		loadItems();
		super.notifyDataSetChanged();
	}
}
