/*
 * Builds the two-panel upgrade window for a city building. The constructor reads building data
 * (request 17007) and city data (request 2026) and checks each cost and requirement into a
 * ChannelOptionDetail. It then creates the requirement adapter and builds the content, so
 * createLeftView, createRightView and createFooter all read state the constructor has already set.
 * The footer's two buttons pass their clicks to UpgradeCancelListener and UpgradeConfirmListener,
 * which call applyUpgrade and through it panel.startBuild with the checked state.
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
import com.belleria.war2victory.core.net.building.BuildingRequirement;
import com.belleria.war2victory.core.net.building.BuildingInfo;
import com.belleria.war2victory.core.net.building.CimeliaRequirement;
import com.belleria.war2victory.core.net.building.TechRequirement;
import com.belleria.war2victory.protocol.city.CityDetailResponse;
import com.belleria.war2victory.game.BaseScreen;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.common.TemplateHolder;
import com.belleria.war2victory.game.state.ChannelOptionDetail;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

public final class BuildingLevelUpWindow extends TwinPanelWindow {

	/**
	 * 建筑面板Panel（CityBuilding）
	 */
	CityBuilding panel;

	/**
	 * A copy taken from TemplateHolder.cloneTemplate(). createFooter chooses its button rule by
	 * whether this is null, and UpgradeConfirmListener shows it as a popup when the upgrade is not
	 * allowed.
	 */
	final BaseScreen cityData;

	/**
	 * 建筑数据对象（17007）
	 */
	BuildingInfo buildingData;

	/**
	 * 升级条件检测结果
	 */
	ChannelOptionDetail upgradeState;

	/**
	 * 升级资源列表Adapter
	 */
	private final LevelUpRequirementAdapter requirementAdapter;

	public BuildingLevelUpWindow(Context context, CityBuilding panel) {
		super(context, null);
		this.panel = panel;
		buildingData = (BuildingInfo) NetworkManager
				.getInstance().createRequest(17007);

		BuildingInfo info = (BuildingInfo) NetworkManager
				.getInstance().createRequest(17007);
		CityDetailResponse city = (CityDetailResponse) NetworkManager
				.getInstance().createRequest(2026);
		// 检测升级条件是否满足
		ChannelOptionDetail channel = new ChannelOptionDetail();
		if (info.upgradeFlag == -1) {// 不能升级
			channel.enabled = false;
		}
		if (city.loyalty < info.loyaltyCost) {// 忠诚不足
			channel.pinned = true;
			channel.enabled = false;
		}
		// Compares the city's cityId field against techCost; a smaller value marks tech as
		// lacking.
		if (city.cityId < info.techCost) {
			channel.techLacking = true;
			channel.enabled = false;
		}
		if (city.gold < info.goldCost) {// 黄金不足
			channel.goldLacking = true;
			channel.enabled = false;
		}
		if (city.extraTime < info.timeCost) {
			channel.timeLacking = true;
			channel.enabled = false;
		}
		if (city.lastUpdate < info.researchCost) {// 研究度不足
			channel.researchLacking = true;
			channel.enabled = false;
		}
		int nBuildingBaseResources = info.baseResourceCount;
		// Holds one Boolean per base requirement, in the same order as info.baseResources.
		channel.baseResourceLacking = new ArrayList((int) nBuildingBaseResources);
		for (int i = 0; i < nBuildingBaseResources; i++) {
			BuildingRequirement baseResources = (BuildingRequirement) info.baseResources
					.get(i);
			boolean isLess = false;
			// The level reached comes from ArmyBonus.getHighestLevel for the requirement's
			// building id, not from the requirement's own currentLevel.
			int army = ArmyBonus.getHighestLevel(baseResources.buildingId);
			if (army < baseResources.requiredLevel) {// 军队等级不足
				isLess = true;
				channel.enabled = false;
			}
			channel.baseResourceLacking.add(Boolean.valueOf(isLess));
		}
		int nBuildingTechResources = info.techCount;
		channel.techLevelLacking = new ArrayList((int) nBuildingTechResources);
		for (int i = 0; i < nBuildingTechResources; i++) {
			TechRequirement techResources = (TechRequirement) info.techs
					.get(i);
			boolean isLess = false;
			if (techResources.currentLevel < techResources.requiredLevel) {// 科技等级不足
				isLess = true;
				channel.enabled = false;
			}
			channel.techLevelLacking.add(Boolean.valueOf(isLess));
		}
		int nBuildingCimeliaResources = info.cimeliaCount;
		channel.cimeliaLacking = new ArrayList((int) nBuildingCimeliaResources);
		// A cimelia with usedFlag 1 is stored in channel.config and sets locked. It is then
		// removed from info.cimelias, both counts drop by one and i steps back, so the entry that
		// shifts into slot i is checked next. Example: with three entries and the second used, at
		// i = 1 it is removed, the count drops to 2, i returns to 1 and the former third entry is
		// checked. That leaves two Booleans in cimeliaLacking, lined up with the two remaining
		// entries.
		for (int i = 0; i < nBuildingCimeliaResources; i++) {
			CimeliaRequirement cimelia = (CimeliaRequirement) info.cimelias
					.get(i);
			if (cimelia.usedFlag == 1) {// 宝物已使用
				channel.config = cimelia;
				channel.locked = true;
				info.cimelias.remove(i);
				info.cimeliaCount--;
				nBuildingCimeliaResources--;
				i--;
			} else {
				boolean isLess = false;
				if (cimelia.currentCount < cimelia.requiredCount) {// 宝物数量不足
					isLess = true;
					channel.enabled = false;
				}
				channel.cimeliaLacking.add(Boolean.valueOf(isLess));
			}
		}
		upgradeState = channel;
		cityData = TemplateHolder.getInstance().cloneTemplate();
		this.panel = panel;
		// The adapter constructor reads upgradeState's flags and sets isError. It must therefore
		// run after upgradeState is assigned and before onCreateContentView, where createRightView
		// checks isError.
		requirementAdapter = new LevelUpRequirementAdapter(this);
		String name = ProtocolTables.getItemName(panel.data.itemId);
		int level = panel.data.level;
		// The title name comes from panel.data.itemId, while the left view name comes from
		// buildingData.buildingType.
		setTitle(name + String.format(context.getString(StringIds.level_format), level));

		// Tab index 6002 is used here; ItemDetailWindow uses 6000 and BuildingSlotWindow 6001.
		setTabIndex(6002);

		// Builds the panels and footer last, once buildingData, upgradeState, cityData and
		// requirementAdapter are all set.
		onCreateContentView();
	}

	/**
	 * Hands the speed-up choice and the checked upgradeState to the building panel, which starts
	 * the build.
	 */
	private void sendUpgrade(boolean isSpeedUp) {
		panel.startBuild(isSpeedUp, upgradeState);
	}

	/**
	 * Called by the footer listeners: UpgradeConfirmListener passes true and UpgradeCancelListener
	 * passes false.
	 */
	public final void applyUpgrade(boolean selected) {
		sendUpgrade(selected);
	}

	@Override
	public final View createFooter() {
		LinearLayout buttons = (LinearLayout) LinearLayout.inflate(
				getContext(), LayoutIds2.level_up_buttons, null);
		upgradeButton = (Button) buttons.findViewById(ViewIds.upgrade_button);
		cancelButton = (Button) buttons.findViewById(ViewIds.cancel_button);
		// When a cloned template is present, both buttons are enabled only while
		// upgradeState.selected is false. Otherwise both follow upgradeState.enabled.
		if (cityData != null) {
			upgradeButton.setEnabled(!upgradeState.selected);
			cancelButton.setEnabled(upgradeState.selected ? false : true);
		} else {
			upgradeButton.setEnabled(upgradeState.enabled);
			cancelButton.setEnabled(upgradeState.enabled);
		}
		// The cancel button runs UpgradeConfirmListener and the upgrade button runs
		// UpgradeCancelListener; those classes describe what each click does.
		cancelButton.setOnClickListener(new UpgradeConfirmListener(this));
		upgradeButton.setOnClickListener(new UpgradeCancelListener(this));
		return buttons;
	}

	@Override
	protected final View createLeftView() {
		View left = LinearLayout.inflate(getContext(), LayoutIds2.building_info_left, null);
		// the left panel - specs
		TextView name = (TextView) left.findViewById(ViewIds.building_name);
		name.setText(ProtocolTables.getItemName(buildingData.buildingType));
		// 升级或建造时间
		TextView time = (TextView) left.findViewById(ViewIds.building_time);
		// Upgrade time is shown only when upgradeFlag is 1. Otherwise the time row is set to GONE,
		// so it takes no space.
		if (buildingData.upgradeFlag == 1) {
			time.setText(UiUtils
					.formatSeconds(buildingData.upgradeTime));
			time.setVisibility(View.VISIBLE);
		} else {
			time.setVisibility(View.GONE);
		}
		// 建筑图标
		ImageView image = (ImageView) left.findViewById(ViewIds.building_icon);
		// buildingType indexes ResourceIds.terrainIds directly, so it must be within that array's
		// bounds.
		image.setImageResource(ResourceIds.terrainIds[buildingData.buildingType]);

		return left;
	}

	@Override
	protected final View createRightView() {
		View right = LinearLayout.inflate(getContext(), LayoutIds2.level_up_right, null);
		/** 描述信息 */
		if (panel.data.itemId == 7 || panel.data.itemId == 22) {
			if (panel.data.level == 0) {
				View descView = right.findViewById(ViewIds.building_desc_layout);
				descView.setVisibility(View.GONE);
			} else {
				TextView desc = (TextView) right.findViewById(ViewIds.building_desc);
				desc.setText(buildingData.description);
			}
		} else {
			TextView desc = (TextView) right.findViewById(ViewIds.building_desc);
			desc.setText(buildingData.description);
		}

		/** 消耗 */
		if (buildingData.upgradeFlag == 1) {
			TextView costTitle = (TextView) right.findViewById(ViewIds.cost_title);
			ListView costList = (ListView) right.findViewById(ViewIds.cost_list);
			costTitle.setText(buildingData.costTitle);
			costList.setAdapter(requirementAdapter);
			costList.setEnabled(false);
		} else {
			right.findViewById(ViewIds.cost_list_layout).setVisibility(View.GONE);
			right.findViewById(ViewIds.cost_title_layout).setVisibility(View.GONE);
		}

		// The adapter's constructor sets isError when any fixed cost (loyalty, tech, gold, time or
		// research) is lacking. The hint appears only if the flag is already true when this view
		// is built.
		if (isError) {
			right.findViewById(ViewIds.error_hint).setVisibility(View.VISIBLE);
		}
		return right;
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final void onHide() {
	}

	/**
	 * Assigned in createFooter; getUpgradeButton and getCancelButton return null before the footer
	 * exists.
	 */
	private Button upgradeButton;

	private Button cancelButton;

	/**
	 * Written by LevelUpRequirementAdapter's constructor and read by createRightView.
	 */
	boolean isError;

	public final Button getUpgradeButton() {
		return upgradeButton;
	}

	public final Button getCancelButton() {
		return cancelButton;
	}

}
