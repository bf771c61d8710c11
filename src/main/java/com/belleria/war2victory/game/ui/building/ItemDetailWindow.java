/*
 * Builds a two-panel detail window for a building's item. The constructor reads building data from
 * request 17007, sets the title from the building type's name plus the panel's current level, then
 * builds the content. The left panel shows name, time and icon, and the right panel shows the
 * description and a ResourceCostAdapter list. The footer button closes the window and requests
 * training through DismissClickListener.
 */
package com.belleria.war2victory.game.ui.building;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.core.net.building.BuildingInfo;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.util.UiUtils;

public final class ItemDetailWindow extends TwinPanelWindow {
	final Context context;

	final CityBuilding panel;

	final BuildingInfo buildingData;

	public ItemDetailWindow(Context context, CityBuilding panel) {
		super(context, null);
		this.context = context;
		this.panel = panel;
		// buildingData must be set before onCreateContentView, because all three view builders
		// read it.
		buildingData = (BuildingInfo) NetworkManager.getInstance().createRequest(17007);
		String name = ProtocolTables.getItemName(buildingData.buildingType);
		int cur_level = panel.data.level;
		String level = String.format(context.getString(StringIds.level_format), cur_level);
		setTabIndex(6000);
		setTitle(name + level);

		onCreateContentView();
	}

	@Override
	public final View createFooter() {
		LinearLayout preview = (LinearLayout) LinearLayout.inflate(context,
				LayoutIds2.item_detail_buttons, null);
		Button dismiss = (Button) preview.findViewById(ViewIds.item_detail_button);
		dismiss.setOnClickListener(new DismissClickListener(this));
		return preview;

	}

	@Override
	protected final View createLeftView() {
		View left = View.inflate(getContext(), LayoutIds2.building_info_left, null);
		TextView name = (TextView) left.findViewById(ViewIds.building_name);
		name.setText(ProtocolTables.getItemName(buildingData.buildingType));

		// 升级或建造时间
		TextView time = (TextView) left.findViewById(ViewIds.building_time);
		// Unlike in the level-up window, the time row always stays visible: it shows itemTime when
		// itemTimeFlag is 1 and a formatted zero otherwise.
		if (buildingData.itemTimeFlag == 1) {
			time.setText(UiUtils.formatSeconds(buildingData.itemTime));
		} else {
			time.setText(UiUtils.formatSeconds(0));
		}
		// 建筑图标
		ImageView image = (ImageView) left.findViewById(ViewIds.building_icon);
		// buildingType indexes terrainIds directly, so it must be in range.
		image.setImageResource(ResourceIds.terrainIds[buildingData.buildingType]);

		return left;
	}

	/**
	 * 创建右视图
	 */
	@Override
	protected final View createRightView() {
		View right = View.inflate(getContext(), LayoutIds2.item_detail_right, null);

		/** 描述信息 */
		TextView desc = (TextView) right.findViewById(ViewIds.building_desc);
		desc.setText(buildingData.description);

		/** 消耗 */
		ResourceCostAdapter costAdapter = new ResourceCostAdapter(this);
		// loadItems fills the rows before the list is attached; without it the adapter reports
		// zero rows. The list is disabled so its rows do not respond to touches.
		costAdapter.loadItems();
		ListView costList = (ListView) right.findViewById(ViewIds.cost_list);
		costList.setAdapter(costAdapter);
		costList.setEnabled(false);
		return right;
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final void onHide() {
	}

}
