/*
 * Binds a page of ItemInfo2 rows to rank list items. Each new item inflates rank_list_item once
 * and caches its child views in an ItemViewHolder kept as the view's tag, so recycled views skip
 * the lookups. ListPanel supplies data through setItems and setSelectedId. Neither call notifies
 * the list, so changes appear only after notifyDataSetChanged or a redraw. With no items set it
 * reports zero rows.
 */
package com.belleria.war2victory.game.ui.transfer.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.protocol.game.ItemInfo2;
import com.belleria.war2victory.game.common2.ResourceIds;

import java.util.ArrayList;

/**
 * 排行列表适配器
 * 
 * 负责将排行数据列表转换为界面可以显示的列表项。
 * 继承自 BaseAdapter，用于标准的列表视图展示。
 */
public final class ItemAdapter extends BaseAdapter {
	// 上下文，用于加载布局
	private final Context context;
	// 需要高亮显示的排名，-1 表示不高亮
	private int selectedId;
	// 数据源，存储排行条目列表
	private ArrayList items;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文对象
	 */
	public ItemAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 设置需要高亮显示的排名
	 * 
	 * @param selectedId
	 *            要高亮显示的排名
	 */
	public final void setSelectedId(int selectedId) {
		// Read for each row in getView, where it is compared with the row's level.
		this.selectedId = selectedId;
	}

	/**
	 * 设置列表数据
	 * 
	 * @param items
	 *            一页排行数据
	 */
	public final void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	/**
	 * Returns the row's id rather than its position, so ItemClickListener receives that id; with
	 * no items it returns -1.
	 */
	@Override
	public final long getItemId(int position) {
		// 使用条目的 id 作为列表项的唯一 ID
		return items == null ? -1 : ((ItemInfo2) items.get(position)).id;
	}

	/**
	 * 视图创建和复用
	 * 
	 * ViewHolder 缓存子 View，避免在 getView 中重复调用 findViewById。
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		// A recycled view must carry the holder tag set below, since the else branch casts it
		// without a check.
		if (convertView == null) {
			// 首次创建视图
			convertView = LayoutInflater.from(context).inflate(LayoutIds.rank_list_item,
					null);
			// 初始化 ViewHolder，并存储 View 的引用
			holder = new ItemViewHolder(this);

			// 查找并存储各个显示字段的 View
			int[] textViewIds = new int[] { ViewIds.rank_item_position,
					ViewIds.rank_item_name, ViewIds.rank_item_title,
					ViewIds.rank_item_alliance, ViewIds.rank_item_level,
					ViewIds.rank_item_score };
			// texts keeps the order of textViewIds, and the setText calls below rely on it through
			// indexes 0 to 5.
			holder.texts = new TextView[textViewIds.length];
			for (int i = 0; i < textViewIds.length; i++) {
				holder.texts[i] = (TextView) convertView
						.findViewById(textViewIds[i]);
			}

			holder.timerShow = convertView.findViewById(ViewIds.rank_item_bg);
			holder.rankIcon = (ImageView) convertView
					.findViewById(ViewIds.rank_item_rank_icon);
			holder.headIcon = (ImageView) convertView
					.findViewById(ViewIds.rank_item_head);

			// 将 ViewHolder 存储为根视图的 Tag
			convertView.setTag(holder);
		} else {
			// 视图复用，从缓存中获取 ViewHolder
			holder = (ItemViewHolder) convertView.getTag();
		}

		// 获取当前位置的数据对象
		ItemInfo2 city = (ItemInfo2) items.get(position);

		// 1. 设置背景色（高亮）
		if (selectedId != -1 && city.level == selectedId) {
			// A row is highlighted when its level equals selectedId: with selectedId 7, only the
			// row whose level is 7 gets list_item_selected, and -1 highlights none. Both branches
			// set a background, so a recycled view never keeps an old highlight.
			holder.timerShow.setBackgroundResource(DrawableIds.list_item_selected); // 选中背景
		} else {
			holder.timerShow.setBackgroundResource(DrawableIds.list_item_normal); // 普通背景
		}

		// 2. 设置文本数据
		holder.texts[0].setText("" + city.level); /* 排名 */
		holder.texts[1].setText(city.name); /* 玩家名字 */
		// officialRank indexes militaryIds directly; a value outside the array throws
		// ArrayIndexOutOfBoundsException.
		holder.texts[2].setText(ResourceIds.militaryIds[city.value]);
		holder.texts[3].setText(city.description);
		holder.texts[4].setText("" + city.cost);
		// expireTime is cast to int and shown as a whole number.
		holder.texts[5].setText("" + (int) city.expireTime);

		// 3. 设置图标（头像、军衔）
		ImageLoader.showImageById(city.extra, ImageCategory.head,
				holder.headIcon);
		// A value of 0 or less clears the rank icon with resource 0, so a recycled view does not
		// keep the previous row's icon.
		if (city.value <= 0) {
			holder.rankIcon.setImageResource(0);
		} else {
			ImageLoader.showImageById(city.value, ImageCategory.rank,
					holder.rankIcon);
		}

		return convertView;
	}
}
