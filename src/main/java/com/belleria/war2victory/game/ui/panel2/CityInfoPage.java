/*
 * Builds a city information tab with a summary panel, a left view showing the city icon and a
 * count, and a right view holding a rank list. A row picked in the list passes through
 * RankSelectionListener into selectedIndex. The summary button's OpenConfirmClickListener later
 * reads that value to open a ConfirmDialog. The figures come from the objects NetworkManager
 * returns for ids 1005 and 15013, and RankAdapter reads the 15013 entries too.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.NoScrollListView;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.model.ListResponse;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.game.ui.popup.TwinPanelTab;
import com.belleria.war2victory.util.UiUtils;

public final class CityInfoPage extends TwinPanelTab {
	public CityInfoPage(Context context) {
		super(context, StringIds.city_info_title);
		
		this.context23 = context;
	}

	@Override
	public View createSummaryView() {
		/** 获取城市信息 */
		final CityActionHandler cityInfo = (CityActionHandler) NetworkManager.getInstance().createRequest(1005);
		final View view = View.inflate(context23, LayoutIds2.summary_panel, null);
		
		final TextView textView = (TextView) view.findViewById(ViewIds.summary_value);
		textView.setText(UiUtils.formatNumber(cityInfo.total));
		
		/** 按钮 */
		final Button startButton = (Button) view.findViewById(ViewIds.summary_button);
		// The listener keeps this page, so a click reads selectedIndex as it is at click time, not
		// as it was when the view was built.
		startButton.setOnClickListener(new OpenConfirmClickListener(this));
		
		return view;
	}

	@Override
	public void refresh() {
		
	}

	@Override
	protected View createLeftView() {
		/** 获取城市信息 */
		final ListResponse playerInfo = (ListResponse) NetworkManager.getInstance().createRequest(15013);
		final CityActionHandler cityInfo = (CityActionHandler) NetworkManager.getInstance().createRequest(1005);
		
		View view = View.inflate(context, LayoutIds2.city_info_left, null);
		
		ImageView icon = (ImageView) view.findViewById(ViewIds.city_icon);
		
		/** 城市图标 */
		if (TextUtils.isEmpty(cityInfo.name)) {
			icon.setImageBitmap(ImageLoader.loadResource(DrawableIds.default_city_icon));
		} else {
			Bitmap cityIcon;
			cityIcon = ImageLoader.loadImageAsync(cityInfo.name,
					ImageCategory.cityicon, new CityIconCallback(this, icon));
			if (cityIcon != null) {
				icon.setImageBitmap(cityIcon);
			}
		}
		
		/** 总数 */
		countView = (TextView) view.findViewById(ViewIds.count_text);
		// Integer.toString is needed because TextView.setText with a bare int treats the value as
		// a string resource id.
		countView.setText(Integer.toString(playerInfo.total));
		
		return view;
	}

	@Override
	protected View createRightView() {
		View view = View.inflate(context, LayoutIds2.city_info_right, null);
		
		NoScrollListView listView = (NoScrollListView) view.findViewById(ViewIds.rank_list);
		
		Drawable divider = context.getResources().getDrawable(DrawableIds.list_divider);
		listView.setDivider(divider);
		// The adapter is kept in a field because RankSelectionListener looks selected rows up
		// through it.
		listAdapter = new RankAdapter(this, context, new RankSelectionListener(this));
		listView.setAdapter(listAdapter);
		
		return view;
	}
	
	final Context context23;
	
	private TextView countView;
	RankAdapter listAdapter;
	/**
	 * -1 means nothing is chosen or the default first row is chosen; otherwise it holds the chosen
	 * Position's type.
	 */
	int selectedIndex = -1;
}
