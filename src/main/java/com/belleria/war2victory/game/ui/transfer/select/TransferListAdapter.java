/*
 * Feeds a list of ItemInfo rows to a ListView. Each row shows the id, name, formatted value, a
 * kind label and an icon, and the row whose id equals the selected id gets a highlighted
 * background. A null list counts as empty for count, item and id lookups. Rows reuse their
 * subviews through an ItemHolder kept as the view tag.
 */
package com.belleria.war2victory.game.ui.transfer.select;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.protocol.game.ItemInfo;
import com.belleria.war2victory.game.common2.ResourceIds;

import java.util.ArrayList;

/**
 *选择列表适配器
 *
 */
public final class TransferListAdapter extends BaseAdapter {
	private final Context context;
	private final String countFormat;
	private ArrayList items;
	/**
	 * -1 means no highlight; until setSelected is called the value is 0, so a row with id 0 would
	 * be highlighted.
	 */
	private int selected;

	public TransferListAdapter(Context context){
		this.context = context;
		// The format is read once, and getView applies it to each row's value.
		this.countFormat = this.context.getString(StringIds.itemCountFormat);
	}
	
	/**
	 * 设置选中项
	 */
	public void setSelected(int stringId){
		this.selected = stringId;
	}
	/**
	 * 设置列表数据
	 * 
	 * @param items 项目列表
	 */
	public void setItems(ArrayList items) {
		// Stores the reference without copying it and without notifying the list view.
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items == null ? null : this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns -1 for a null list, otherwise ItemInfo.id, which ItemClickListener later
		// receives as the row id.
		return this.items == null ? -1 : ((ItemInfo) this.items
				.get(position)).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		// A row is inflated and its subviews looked up only when no view is recycled; a recycled
		// view already carries its holder in the tag.
		if (convertView == null) {
			convertView = View.inflate(GameActivity.instance,
					LayoutIds2.transferListItem, null);
			holder = new ItemHolder(this);
			holder.idView = (TextView) convertView
					.findViewById(ViewIds.itemIdText);
			holder.countView = (TextView) convertView
					.findViewById(ViewIds.itemCountText);
			holder.nameView = (TextView) convertView
					.findViewById(ViewIds.itemNameText);
			holder.typeView = (TextView) convertView
					.findViewById(ViewIds.itemTypeText);
			holder.rowBackground = (View) convertView
					.findViewById(ViewIds.itemRowBackground);
			holder.iconView = (ImageView) convertView
					.findViewById(ViewIds.itemIcon);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		// ListView only asks for positions below getCount, so items is not null here.
		ItemInfo ri = (ItemInfo) this.items
				.get(position);
		// With selected 42, only the row with id 42 gets rowSelected. Every other row is set back
		// to rowNormal, so a reused view does not keep an old highlight.
		if(this.selected != -1 && ri.id == selected){
			holder.rowBackground.setBackgroundResource(DrawableIds.rowSelected);
		}else{
			holder.rowBackground.setBackgroundResource(DrawableIds.rowNormal);
		}
		
		holder.idView.setText(Long.toString(ri.id));
		holder.nameView.setText(ri.name);
		holder.countView.setText(String.format(this.countFormat, ri.value));
		// ri.kind indexes ResourceIds.cityIds directly, so it must lie within that array.
		holder.typeView.setText(ResourceIds.cityIds[ri.kind]);
		
		// The icon is looked up by ri.cost in the badget image category.
		ImageLoader.showImageById(ri.cost, ImageCategory.badget,
				holder.iconView);
		return convertView;
	}
}
