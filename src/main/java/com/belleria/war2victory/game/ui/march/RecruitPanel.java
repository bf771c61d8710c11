/*
 * Recruit tab that lists the armies from the request 3008 data, lets the player choose a count for
 * each, and offers reset and submit buttons. Chosen counts collect in counts and per-type levels
 * in costs, both keyed by buildingType. collectEntries joins the two maps into BuildingInfo
 * objects for the 3014 requests that the button listeners send. createSummaryView enables the
 * buttons when armyListCount is positive, and updateButtons later enables them only while some
 * count is positive.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.BuildingInfo;
import com.belleria.war2victory.net.message.army.RecruitData;
import com.belleria.war2victory.game.ui.popup.TabItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RecruitPanel extends TabItem {
	private ListPanel dialog;
	private Button submitButton;
	private Button resetButton;
	final Context context19;
	final RecruitData recruitData;

	/**
	 * Maps each buildingType to the count chosen on that row's slider. refresh clears it.
	 */
	final Map counts = new HashMap();
	/**
	 * Maps each buildingType to that army's buildingLevel, as filled by RecruitAdapter.
	 */
	final Map costs = new HashMap();

	public RecruitPanel(final Context context) {
		super(context, StringIds.recruit_title);
		this.context19 = context;
		this.recruitData = (RecruitData) NetworkManager.getInstance().createRequest(3008);
	}

	/** 100 plus the sum of each entry's buildingLevel times buildingId, rounded up; 0 for an empty list. */
	protected final static long totalCost(final List list) {
		int k;
		if (0 >= (k = list.size())) {
			return 0L;
		}
		// Example: entries with levels 2 and 4 and ids 3 and 5 give 6 + 20 = 26, and the method
		// returns 126.
		float level = 0F;
		for (int x = 0; x < k; x++) {
			final BuildingInfo item = (BuildingInfo) list.get(x);
			level += item.buildingLevel * item.buildingId;
		}
		return (long) Math.ceil(100F + level);
	}

	private void setButtonsEnabled(final boolean enabled) {
		this.resetButton.setEnabled(enabled);
		this.submitButton.setEnabled(enabled);
	}

	@Override public final View createSummaryView() {
		final View summary = View.inflate(this.context19, LayoutIds2.recruit_summary, null);
		this.resetButton = ((Button) summary.findViewById(ViewIds.reset_button));
		this.resetButton.setText(StringIds.reset_button_text);
		this.resetButton.setOnClickListener(new ConfirmClickListener(this));
		this.submitButton = ((Button) summary.findViewById(ViewIds.submit_button));
		this.submitButton.setText(StringIds.submit_button_text);
		this.submitButton.setOnClickListener(new SubmitClickListener(this));
		if (this.recruitData.armyListCount > 0) {
			this.setButtonsEnabled(true);
		} else {
			this.setButtonsEnabled(false);
		}

		return summary;
	}

	protected final void updateButtons(final long recruitCount) {
		// The buttons exist only after createSummaryView, so calls made before it do nothing.
		if (this.resetButton == null || this.submitButton == null) {
			return;
		}
		boolean enabled = false;
		// A positive count enables the buttons at once. Otherwise another row may still hold a
		// positive count, so the map is scanned. Example: if one slider moves to 0 while another
		// row holds 3, the buttons stay enabled.
		if (recruitCount <= 0) {
			final Iterator ids = this.counts.keySet().iterator();
			while (ids.hasNext()) {
				final int id = ((Integer) ids.next()).intValue();
				if (((Integer) this.counts.get(id))
						.intValue() > 0) {
					enabled = true;
					break;
				}
			}
		} else {
			enabled = true;
		}
		if (enabled) {
			this.setButtonsEnabled(true);
		} else {
			this.setButtonsEnabled(false);
		}
	}

	@Override public final View createBodyView() {
		this.dialog = ListPanel.create(PanelSize.SMALL);
		this.dialog.setEmptyMessage(StringIds.recruit_list_empty);
		this.dialog.setAdapter(new RecruitAdapter(this));
		return this.dialog.getRoot();
	}

	@Override public final void refresh() {
		// With counts empty, updateButtons(0) finds no positive count, so both buttons stay
		// disabled until a slider moves.
		this.counts.clear();
		this.dialog.refresh();
		this.updateButtons(0);
	}

	protected final List collectEntries() {
		final Set types = this.counts.keySet();
		final Iterator typeIds = types.iterator();
		final List buildings = new ArrayList(types.size());
		while (typeIds.hasNext()) {
			final BuildingInfo building = new BuildingInfo();
			final int buildingType = ((Integer) typeIds.next()).intValue();
			building.buildingType = buildingType;
			// Here buildingId carries the chosen count and buildingLevel carries the level from
			// costs. These are the same fields that totalCost multiplies.
			building.buildingId = ((Integer) this.counts.get(buildingType))
					.intValue();
			building.buildingLevel = ((Integer) this.costs.get(buildingType))
					.intValue();
			// Rows left at 0 are dropped, so a panel with no positive count yields an empty list
			// and a total cost of 0.
			if (building.buildingId > 0) {
				buildings.add(building);
			}
		}
		return buildings;
	}
}
