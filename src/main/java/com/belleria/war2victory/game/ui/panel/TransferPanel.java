/*
 * A two-pane popup for choosing an amount of one army type. The left pane shows its image and
 * name, the right pane a slider and five cost fields, and the footer a confirm button. bind uses
 * icon, nameText, slider, confirmButton and bonusRow, so it must run after the create methods have
 * set them. SliderListener reads costs, maxValue, sliderView and confirmButton and writes
 * selected. The two click listeners then read selected and army when the player confirms.
 */
package com.belleria.war2victory.game.ui.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.message.army.ArmyTypeInfo;

public final class TransferPanel extends TwinPanelWindow {

	public TransferPanel(Context a_context, PopupView a_parent) {
		super(a_context, a_parent);
		this.setTitleRes(StringIds.fL);
		this.onCreateContentView();
	}

	private final int limit = 16;
	private RelativeLayout root;
	private ImageView icon;
	private TextView nameText;
	private GameSeekBar slider;
	/**
	 * Set to 14 or 7 by bind; nothing else in this class reads it.
	 */
	private int unitsPerStep;
	ViewGroup sliderView;
	Button confirmButton;
	ArmyTypeInfo army;
	/**
	 * Per-unit costs in the order cost, grade, upkeep, defense, speed, matching the five value ids
	 * in createRightView.
	 */
	int[] costs;
	/**
	 * Upper bound of the slider, taken from armyCount; it is 0 until bind runs, so createRightView
	 * first sets the range 0 to 0.
	 */
	int maxValue;
	/**
	 * The amount last chosen on the slider, already clamped by SliderListener.
	 */
	long selected;
	private LinearLayout bonusRow;

	public final void bind(ArmyTypeInfo a_army) {
		this.army = a_army;
		this.costs = new int[]{this.army.armyCost, this.army.armyGrade, this.army.armyUpkeep,
				this.army.armyDefense, this.army.armySpeed};
		this.maxValue = this.army.armyCount;
		this.slider.setRange(0, this.maxValue);
		this.unitsPerStep = 14;
		// Levels up to 16 and 30..33 use the first title and button text.
		if (this.army.armyTypeId <= 16) {
			this.setTitleRes(StringIds.fL);
		} else if (this.army.armyTypeId >= 30 && this.army.armyTypeId <= 33) {
			this.setTitleRes(StringIds.fL);
		} else {
			this.setTitleRes(StringIds.eP);
			this.unitsPerStep = 7;
		}
		ImageLoader.showImage(MapUtil.buildPath(this.army.armyTypeId, GlobalConfig.clientBuild),
				ImageCategory.army, this.icon);
		this.nameText.setText(this.army.armyName);
		// Each bind starts with nothing chosen and the button off until the slider moves above
		// zero.
		this.slider.setValue(0);
		this.confirmButton.setEnabled(false);
		if (this.army.armyTypeId <= 16) {
			this.confirmButton.setText(StringIds.eC);
		} else if (this.army.armyTypeId >= 30 && this.army.armyTypeId <= 33) {
			this.confirmButton.setText(StringIds.eC);
		} else {
			this.confirmButton.setText(StringIds.eP);
		}
		// The bonus row is shown only for types with a positive speed cost.
		if (this.army.armySpeed > 0) {
			this.bonusRow.setVisibility(View.VISIBLE);
		} else {
			this.bonusRow.setVisibility(View.GONE);
		}
	}

	@Override
	public final View createFooter() {
		this.root = (RelativeLayout) View.inflate(this.getContext(),
				LayoutIds2.eD, null);
		this.confirmButton = (Button) this.root.findViewById(ViewIds.jp);
		this.confirmButton.setOnClickListener(new PanelClickListener(this));
		return this.root;
	}

	@Override
	protected final View createLeftView() {
		ViewGroup layout = (ViewGroup) View.inflate(this.getContext(),
				LayoutIds2.ey, null);
		this.icon = (ImageView) layout.findViewById(ViewIds.mk);
		this.nameText = (TextView) layout.findViewById(ViewIds.aV);
		return layout;
	}

	@Override
	protected final View createRightView() {
		this.sliderView = (ViewGroup) View.inflate(this.getContext(),
				LayoutIds2.ez, null);
		// This order must match costs in bind, because SliderListener pairs the two by index.
		int[] valueIds = new int[]{
				ViewIds.lc,
				ViewIds.Bx,
				ViewIds.yg,
				ViewIds.sG,
				ViewIds.tp
		};
		TextView valueText = (TextView) this.sliderView.findViewById(ViewIds.jo);
		valueText.setText(" 0");
		this.slider = (GameSeekBar) this.sliderView.findViewById(ViewIds.aB);
		this.slider.setRange(0, this.maxValue);
		this.slider.setValueListener(new SliderListener(this, valueIds, valueText));
		this.bonusRow = (LinearLayout) this.sliderView.findViewById(ViewIds.to);
		return this.sliderView;
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final void onHide() {
	}
}
