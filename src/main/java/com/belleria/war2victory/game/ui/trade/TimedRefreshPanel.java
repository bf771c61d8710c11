/*
 * A tab page that shows the header and a paged reward list, and asks for fresh data on a timer.
 * TreasureWindow forwards scheduler ticks to tick, which after more than 120 calls sends request
 * 7006; on success RefreshListener calls refreshAll. refreshAll does nothing before the summary
 * view exists and reloads the list only once the body view exists, so it can run before either
 * view is built.
 */
package com.belleria.war2victory.game.ui.trade;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class TimedRefreshPanel extends TabItem {
	private HeaderView  header;
	private RewardAdapter       adapter;
	private PullPagedView pageView;

	protected final int   modeNone   = 0;
	protected final int   modeHidden = 8;
	protected final int   modeShown  = 1;

	protected int         pageType;
	/**
	 * Counts ticks since the last request; it is reset to 0 whenever a request is sent.
	 */
	private  int            tickCount = 0;

	public TimedRefreshPanel(Context context, int titleId) {
		super(context, titleId);
		pageType = 3;
	}
	
	final void refreshAll() {
		// Skipped until createSummaryView has built the header.
		if (header == null)
			return ;

		header.refresh();

		// adapter and pageView are both set in createBodyView, so checking one covers both.
		if (adapter != null) {
			adapter.loadRewards();
			pageView.refresh();
		}
	}
	
	/**
	 * Provides the upper part (summary) of the tab page.
	 */
	@Override public final View createSummaryView() {
		header = new HeaderView(context);		
		return (header.getRoot());
	}
	
	/**
	 *  Contains the list of rewards.
	 */
	@Override public final View createBodyView() {
		adapter = new RewardAdapter(context, getOwner());
		pageView = new PullPagedView(GameActivity.instance, 2, adapter);
		pageView.setCurrentPage( adapter.getCount() );
		pageView.pullPager.onRefreshComplete();

		return (pageView.getRootView());
	}
	
	@Override public final void refresh() {
		refreshAll();
	}
	
	/**
	 *  Requests fresh data after every 120 ticks.
	 */
	public final void tick() {
		tickCount++;
		// Example: starting from 0, the 121st tick raises the count to 121, sends the request and
		// resets the count, so requests go out every 121 ticks.
		if (tickCount > 120) {
			tickCount = 0;
			NetworkManager.getInstance().sendByIdsFlagged(
					false,
					new RefreshListener(this), 
					new int[]{7006});
		}
	}

}
