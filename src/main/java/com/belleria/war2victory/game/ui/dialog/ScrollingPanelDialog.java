/*
 * A tabbed window whose set of tabs depends on the availability code. onStart picks one of three
 * layouts and adds the panels, creating each panel only once. onResume rebuilds the tabs when the
 * code has changed and refreshes the current tab. Selecting tab 6 starts a timer that, through
 * ScrollTimerTask and ScrollHandler, scrolls the tab strip to its end. Leaving tab 1 or 6, hiding
 * or closing removes the legend panel's tick observer.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.ArmyDetailPacket;
import com.belleria.war2victory.net.packet.StatusInfo;
import com.belleria.war2victory.net.packet.Unit;
import com.belleria.war2victory.game.logic.server.AvailabilityChecker;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

import java.util.Timer;

public final class ScrollingPanelDialog extends TabHostWindow implements Refreshable {
	private DualListPanel rankPanel;
	/**
	 * The availability code the current tabs were built for; onResume compares the live code
	 * against it.
	 */
	private int stateFlag;
	private final Context context;
	private AutoPlayDialog bannerPanel;
	private PagedListPanel summaryPanel;
	private ListDialog legendPanel;
	private ItemListPanel detailPanel;
	/**
	 * Polls every 10 ms after tab 6 is selected, until ScrollHandler cancels it; it is also
	 * cancelled on close.
	 */
	Timer scrollTimer;
	private PagedRecordPanel infoPanel;
	private MemberDetailPanel rewardPanel;
	private RecordPanel tipPanel;

	public ScrollingPanelDialog(Context context) {
		super(context, null, (byte) 0);
		this.context = context;
		// stateFlag must be set before onStart runs, because onStart branches on it.
		this.stateFlag = AvailabilityChecker.getAvailableCode();
		onStart();
		setTitleRes(StringIds.scrollingPanelTitle);
		setTabIndex(13000);
		onCreateContentView();
	}

	@Override
	public final void onHide() {
		super.onHide();
		removeTickObserver();
	}

	@Override
	public final void onClose() {
		// A Timer keeps firing until it is cancelled, so it is stopped here if ScrollHandler has
		// not already done so.
		removeTickObserver();
		if (scrollTimer != null) {
			scrollTimer.cancel();
		}
		super.onClose();
	}

	private void removeTickObserver() {
		if (legendPanel != null) {
			// Only the legend panel's observer is removed, and only once that panel exists.
			TickScheduler.getInstance().removeObserver(StateCodes.LEGEND_PANEL);
		}
	}

	/**
	 * Builds and adds tabs. Panels are created once and reused on rebuild, but enableLoading runs every
	 * time.
	 */
	private void onStart() {
		if (summaryPanel == null) {
			summaryPanel = new PagedListPanel(context);
		}
		summaryPanel.enableLoading();
		// A code of -1 gives two tabs, rank then summary.
		if (stateFlag == -1) {
			if (rankPanel == null) {
				rankPanel = new DualListPanel(context);
			}
			addTab(rankPanel);
			addTab(summaryPanel);
		} else {
			// The first unit of the status packet is read, so that list must not be empty.
			Unit unit = (Unit) ((StatusInfo) NetworkManager.getInstance().createRequest(5001)).items.get(0);
			ArmyDetailPacket controlState = (ArmyDetailPacket) NetworkManager.getInstance().createRequest(14010);
			if (bannerPanel == null) {
				bannerPanel = new AutoPlayDialog(context);
			}
			bannerPanel.enableLoading();
			if (legendPanel == null) {
				legendPanel = new ListDialog(context);
			}
			legendPanel.enableLoading();
			// Flag 1 with control type 0, 4 or 5 gives two tabs, banner then legend. Any other
			// case gives seven tabs, with legend last at index 6.
			if (unit.flag == 1 && (controlState.type == 0 || controlState.type == 4 || controlState.type == 5)) {
				addTab(bannerPanel);
				addTab(legendPanel);
			} else {
				if (rewardPanel == null) {
					rewardPanel = new MemberDetailPanel(context);
				}
				if (detailPanel == null) {
					detailPanel = new ItemListPanel(context);
				}
				detailPanel.enableLoading();
				if (infoPanel == null) {
					infoPanel = new PagedRecordPanel(context);
				}
				infoPanel.enableLoading();
				if (tipPanel == null) {
					tipPanel = new RecordPanel(context);
				}
				tipPanel.enableLoading();
				if (legendPanel == null) {
					legendPanel = new ListDialog(context);
				}
				legendPanel.enableLoading();
				addTab(rewardPanel);
				addTab(detailPanel);
				addTab(infoPanel);
				addTab(summaryPanel);
				addTab(bannerPanel);
				addTab(tipPanel);
				addTab(legendPanel);
			}
		}
	}

	@Override
	protected final void onTabDeselected(int index) {
		switch (index) {
			case 6:
			// Index 1 is the legend tab in the two-tab banner layout, and index 6 is the legend
			// tab in the seven-tab layout.
			case 1:
				removeTickObserver();
				break;
		}
	}

	@Override
	public final void onTabSelected(int index) {
		switch (index) {
			case 6:
				final ScrollHandler scrollHandler = new ScrollHandler(this);
				// Any previous timer is cancelled first, so two timers never poll at once.
				if (scrollTimer != null) {
					scrollTimer.cancel();
				}
				scrollTimer = new Timer();
				ScrollTimerTask timer = new ScrollTimerTask(this, scrollHandler);
				// The first run comes after 10 ms, then one every 10 ms.
				scrollTimer.schedule(timer, 10L, 10L);
				break;
		}
	}

	@Override
	public final void onResume() {
		// A changed code, for example from -1 to another value, clears the tabs and rebuilds them.
		// Panels already created are reused, not recreated.
		if (AvailabilityChecker.getAvailableCode() != stateFlag) {
			clearTabs();
			stateFlag = AvailabilityChecker.getAvailableCode();
			onStart();
		}
		// The current tab is refreshed on every resume, whether or not the tabs were rebuilt.
		getCurrentTab().refresh();
	}
}
