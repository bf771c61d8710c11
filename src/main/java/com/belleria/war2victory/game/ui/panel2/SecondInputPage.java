/*
 * A second coordinate entry tab, built like FirstInputPage. It has a left view with the city icon,
 * a right view with x and y fields and a tip, and a summary panel whose button starts
 * SecondSubmitListener. The listener fills pending and calls applyTo, which hands pending to the
 * given PacketHandler. Unlike the first page, its right view sets only the tip, not the label.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.game.protocol.message.CoordinateMessage;
import com.belleria.war2victory.game.protocol.message.PacketHandler;
import com.belleria.war2victory.game.ui.popup.TwinPanelTab;
import com.belleria.war2victory.util.UiUtils;

public final class SecondInputPage extends TwinPanelTab {
	public SecondInputPage(Context context) {
		super(context, StringIds.second_input_title);
		
		// The summary view and the tip strings use context24, while the inflate calls in
		// createLeftView and createRightView use the inherited context.
		this.context24 = context;
	}
	
	EditText xInput;
	EditText yInput;
	private final Context context24;
	CoordinateMessage pending;

	@Override
	public View createSummaryView() {
		/** 获取城市信息 */
		final CityActionHandler cityInfo = (CityActionHandler) NetworkManager
				.getInstance().createRequest(1005);
		final View view = View.inflate(context24, LayoutIds2.summary_panel, null);

		final TextView textView = (TextView) view.findViewById(ViewIds.summary_value);
		textView.setText(UiUtils.formatNumber(cityInfo.total));
		
		final Button startButton = (Button) view.findViewById(ViewIds.summary_button);
		startButton.setOnClickListener(new SecondSubmitListener(this));
		
		return view;
	}

	/**
	 * pending is null until a submit click creates it, and each click replaces it.
	 */
	public void applyTo(PacketHandler handler) {
		handler.handle(pending);
	}
	
	@Override
	public void refresh() {
		
	}

	@Override
	protected View createLeftView() {
		/** 获取城市信息 */
		final CityActionHandler cityInfo = (CityActionHandler) NetworkManager
				.getInstance().createRequest(1005);

		View view = View.inflate(context, LayoutIds2.input_left, null);

		ImageView icon = (ImageView) view.findViewById(ViewIds.city_icon);

		/** 城市图标 */
		if (TextUtils.isEmpty(cityInfo.name)) {
			icon.setImageBitmap(ImageLoader.loadResource(DrawableIds.default_city_icon));
		} else {
			Bitmap cityIcon;
			cityIcon = ImageLoader.loadImageAsync(cityInfo.name,
					ImageCategory.cityicon, new SecondIconCallback(this, icon));
			if (cityIcon != null) {
				icon.setImageBitmap(cityIcon);
			}
		}

		return view;
	}

	@Override
	protected View createRightView() {
		View view = View.inflate(context, LayoutIds2.input_right, null);
		
		// SecondSubmitListener reads these directly, so createRightView must have run before the
		// summary button can be handled.
		xInput = (EditText) view.findViewById(ViewIds.input_x);
		yInput = (EditText) view.findViewById(ViewIds.input_y);
		TextView tv = (TextView) view.findViewById(ViewIds.input_tip);
		tv.setText(context24.getString(StringIds.input_prompt)
				+ "  " + context24.getString(StringIds.second_input_tip));
				
		return view;
	}
}
