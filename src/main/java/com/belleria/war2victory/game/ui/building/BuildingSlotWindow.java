/*
 * Shows the building-slot popup, whose body is a pull-to-refresh paged view fed by a
 * BuildTaskAdapter. Demolishing goes through confirmDemolish, which asks with a two-button dialog.
 * DemolishClickListener then handles the choice: it works on cityData and closes this window.
 */
package com.belleria.war2victory.game.ui.building;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.ui.dialog2.TwoChoicePopup;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.DialogHelper;

import java.util.ArrayList;

public final class BuildingSlotWindow extends ContentPopup {
	/**
	 * The three arrays hold view ids for five slots and are parallel: index n in each refers to
	 * the same slot.
	 */
	final static int[] slotLevelIds = { ViewIds.slot_level_1, ViewIds.slot_level_2,
			ViewIds.slot_level_3, ViewIds.slot_level_4, ViewIds.slot_level_5 };
	final static int[] slotNameIds = { ViewIds.slot_name_1, ViewIds.slot_name_2, ViewIds.slot_name_3,
			ViewIds.slot_name_4, ViewIds.slot_name_5 };
	final static int[] slotIconIds = { ViewIds.slot_icon_1, ViewIds.slot_icon_2, ViewIds.slot_icon_3,
			ViewIds.slot_icon_4, ViewIds.slot_icon_5 };
	private final BuildTaskAdapter listener;
	ArrayList slotList;
	final CityBuilding cityData;
	/**
	 * Maps a slot position to its view; getSlotView reads it.
	 */
	final SparseArray slotViews;

	public BuildingSlotWindow(Context context, CityBuilding city) {
		super(context, null, false);
		this.cityData = city;
		slotViews = new SparseArray();
		listener = new BuildTaskAdapter(this);
		setTabIndex(6001);
		setTitleRes(StringIds.building_slot_title);
		onCreateContentView();
	}

	/**
	 * Returns the view only when one is stored for pos and it is currently shown. A missing entry
	 * or a hidden view gives null.
	 */
	public final View getSlotView(int pos) {
		final View view;
		if (slotViews == null || (slotViews.indexOfKey(pos) < 0)
				|| !((View) slotViews.get(pos)).isShown()) {
			view = null;
		} else {
			view = (View) slotViews.get(pos);
		}
		return view;
	}

	@Override
	public final View createFooter() {
		return null;
	}

	/**
	 * 弹出确认对话框，确认后交给建筑面板处理
	 * 
	 * @param construction
	 *            建筑Id
	 */
	public final void confirmDemolish(int construction) {
		final CharSequence item = ProtocolTables
				.getItemName(construction);
		String message = getContext().getString(StringIds.demolish_confirm_format);
		// The format string takes the building's name as its one argument.
		message = String.format(message, item);
		TwoChoicePopup dialog = DialogHelper.createTwoButtonDialog(
				message, new DemolishClickListener(this, construction));
		dialog.setFirstButtonText(StringIds.demolish_ok);
		dialog.setSecondButtonText(StringIds.demolish_cancel);
		getContext();
		PopupManager.show(dialog);
	}

	private PullPagedView pagedView;

	@Override
	public final void onResume() {
	}

	@Override
	public final View createBody() {
		pagedView = new PullPagedView(GameActivity.instance, listener);

		// Sets the current page to the adapter's item count and ends the pull-refresh state at
		// once, so the view does not open in a refreshing state.
		pagedView.setCurrentPage(listener.getCount());
		pagedView.pullPager.onRefreshComplete();
		return pagedView.getRootView();
	}

	@Override
	public final void onHide() {
	}
}
