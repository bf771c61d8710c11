/*
 * List adapter for the settings tab. It draws one row per entry in the 5016 item list, with an
 * icon, name, amount, level and two action buttons. The row count comes from the data's count
 * field, while rows read its items list by position, so count must not exceed the list size. Each
 * bind attaches new detail and sell listeners that carry the row's current entry, so a recycled
 * row acts on the item it now shows.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.ItemEntry;
import com.belleria.war2victory.net.packet.ItemListData;

final class ItemAdapter extends BaseAdapter
{
	final SettingDialog owner;
	private final ItemListData data;

	public ItemAdapter(SettingDialog owner)
	{
		// 协议 5016 的数据
		this.data = (ItemListData) NetworkManager.getInstance().createRequest(5016);
		this.owner = owner;
	}

	public final int getCount()
	{
		return data.count;
	}

	public final Object getItem(int position)
	{
		// Returns the position itself; callers get no entry object from here.
		return position;
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// Fetched before the view check because both new and recycled rows are filled from it
		// below.
		ItemEntry item = (ItemEntry) data.items.get(position);
		ListingHolder listingHolder;

		if (convertView == null)
		{
			// 加载选项
			convertView = View.inflate(owner.context, LayoutIds2.itemListRow, null);
			listingHolder = new ListingHolder(this);

			listingHolder.nameText = (TextView) convertView.findViewById(ViewIds.itemName);
			listingHolder.priceText = (TextView) convertView.findViewById(ViewIds.itemPrice);
			listingHolder.levelText = (TextView) convertView.findViewById(ViewIds.itemLevel);
			listingHolder.buyButton = (ImageButton) convertView.findViewById(ViewIds.itemDetailButton);
			listingHolder.sellButton = (ImageButton) convertView.findViewById(ViewIds.itemSellButton);
			// Visibility is set only when a row is first inflated; recycled rows keep what was set
			// then.
			listingHolder.buyButton.setVisibility(View.VISIBLE);
			listingHolder.sellButton.setVisibility(View.VISIBLE);
			listingHolder.icon = (ImageView) convertView.findViewById(ViewIds.itemIcon);

			convertView.setTag(listingHolder);
		}
		else
		{
			listingHolder = (ListingHolder) convertView.getTag();
		}

		// 显示图片
		ImageLoader.showImageById(item.type, ImageCategory.head, listingHolder.icon);
		// 名字
		listingHolder.nameText.setText(item.name);
		listingHolder.priceText.setText(item.amount + "");
		// The cast makes the level print as its integer value.
		listingHolder.levelText.setText((int) item.level + "");
		listingHolder.buyButton.setOnClickListener(new ItemDetailListener(this, item));
		listingHolder.sellButton.setOnClickListener(new ItemSellListener(this, item));

		// 选项背景
		convertView.setBackgroundResource((position % 2 == 1) ? 0 : DrawableIds.rowBackground);

		// Rows alternate. Even positions such as 0 and 2 got rowBackground above, while odd ones
		// such as 1 got resource 0, which clears the background.
		return convertView;
	}

}
