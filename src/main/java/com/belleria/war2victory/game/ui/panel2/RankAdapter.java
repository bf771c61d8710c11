/*
 * Feeds the rank list of CityInfoPage. The entries come from the object NetworkManager returns for
 * id 15013, and the adapter puts one extra default row in front of them. Row positions are
 * therefore shifted by one, so a position i above zero maps to entry i-1. RankSelectionListener
 * relies on getItem applying that shift.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.model.ListResponse;
import com.belleria.war2victory.net.model.Position;
import com.belleria.war2victory.game.ui.dialog2.RadioOptionAdapter;
import com.belleria.war2victory.game.ui.dialog2.SelectionListener;
import com.belleria.war2victory.game.ui.tileinfo.TileInfoView;

import java.util.List;

final class RankAdapter extends RadioOptionAdapter {

	private List entries;
	
	final CityInfoPage owner;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            视图上下文
	 */
	public RankAdapter(CityInfoPage owner, final Context context,
			final SelectionListener listener) {
		super(context, listener);
		this.owner = owner;
		final ListResponse response = (ListResponse) NetworkManager.getInstance().createRequest(
				15013);
		entries = response.entries;
	}

	@Override
	public int getCount() {
		// Null entries give an empty list. Otherwise the default row is added, so 3 entries give a
		// count of 4.
		return (entries != null) ? entries.size() + 1 : 0;
	}

	@Override
	public Object getItem(final int index) {
		// Position 0 is the default row and yields null; position 2 yields entries.get(1).
		return (index == 0) ? null : entries.get(index - 1);
	}

	@Override
	public long getItemId(final int index) {
		return index;
	}

	@Override
	public View createDetailView(final int index, View convertView) {
		RankViewHolder holder = null;
		/** 重用视图 */
		if (convertView == null) {
			convertView = View.inflate(context, LayoutIds2.rank_item, null);

			/** 自定义视图，获取控件对象 */
			holder = new RankViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(ViewIds.rank_title);
			holder.iconView = (ImageView) convertView.findViewById(ViewIds.rank_icon);
			holder.valueView = (TextView) convertView.findViewById(ViewIds.rank_value);
			holder.nameView = (TextView) convertView.findViewById(ViewIds.rank_name);
			holder.rateView = (TextView) convertView.findViewById(ViewIds.rank_rate);
			/** 设置tag */
			convertView.setTag(holder);
		} else {
			/** 通过tag来找到我们的控件都赋给一个holder,holder就就是存储自定义视图的类 */
			holder = (RankViewHolder) convertView.getTag();
		}

		// Rows are recycled, so each branch sets every text and visibility it relies on. The
		// default row blanks the value and hides the name and rate, and the other branch makes
		// them visible again.
		if (index == 0) {
			holder.valueView.setText("");
			holder.titleView.setText(StringIds.rank_default);
			holder.nameView.setVisibility(View.GONE);
			holder.rateView.setVisibility(View.GONE);
			ImageLoader.showImageById(0, ImageCategory.area, holder.iconView);
		} else {
			Position persist;
			/** 当前项 */
			persist = (Position) entries.get(index - 1);
			
			// posY is shown as the value and posX as a percentage, so a posX of 15 appears as
			// "15%". The title resource and the icon id both come from type.
			holder.valueView.setText(persist.posY + "");
			holder.rateView.setText(persist.posX + "%");
			holder.titleView.setText(TileInfoView.typeResourceId(persist.type));
			holder.nameView.setVisibility(View.VISIBLE);
			holder.rateView.setVisibility(View.VISIBLE);
			/** 显示图标 */
			ImageLoader.showImageById(persist.type, ImageCategory.area,
					holder.iconView);
		}
		
		return convertView;
	}
}
