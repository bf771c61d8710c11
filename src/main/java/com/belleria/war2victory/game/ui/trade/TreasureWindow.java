/*
 * A tabbed window of trade pages: an optional timed reward tab, an item list, officers and leaders
 * ranking tabs, and goods. Whether the timed tab exists depends on the profile's wood field being
 * 1, read from the request object for id 6 in the constructor. The same check decides whether the
 * window registers with TickScheduler and whether it removes itself on hide. Scheduler updates are
 * forwarded to the timed panel's tick. The tabs are added before onCreateContentView and switchTab
 * run.
 */
package com.belleria.war2victory.game.ui.trade;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.login.UserProfile;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

import java.util.Observable;
import java.util.Observer;

public class TreasureWindow extends TabHostWindow implements Observer {

	private final UserProfile             profile ;
	private TimedRefreshPanel                 timedPanel ;

	public TreasureWindow() {
		this(0) ;
	}
	
	public TreasureWindow(int index) {
		super(GameActivity.instance, null, (byte)0) ;

		setTitleRes(StringIds.treasureWindowTitle) ;
		setTabIndex(18000) ;
		
		// The profile is read before createTabs because hasTimedPanel depends on it.
		profile = (UserProfile)NetworkManager.getInstance().createRequest(6) ;

		// Create Treasure tabs and headers
		createTabs() ;
		onCreateContentView() ;
		// The index counts the timed tab when it exists, so 0 selects the timed tab then and the
		// items tab otherwise.
		switchTab(index) ;

		if (hasTimedPanel())
			TickScheduler.getInstance().addObserver(this) ;
	}

	/** The timed tab is only shown when the profile flag is 1. */
	private boolean hasTimedPanel() {
		return (profile.wood == 1) ;
	}
	
	protected void createTabs() {
		if (hasTimedPanel()) {
			timedPanel = new TimedRefreshPanel(getContext(), StringIds.timedTabTitle) ;
			addTab(timedPanel) ;
		}
		
		addTab(    new HeaderListPanel(getContext(), StringIds.itemsTabTitle)) ;
		
		final AdapterPanel officersPanel ;
		officersPanel = new AdapterPanel(getContext(), StringIds.officersTabTitle, 3) ;
		addTab(officersPanel) ;
		
		final AdapterPanel leadersPanel ;
		leadersPanel = new AdapterPanel(getContext(), StringIds.leadersTabTitle, 7) ;
		addTab(leadersPanel) ;
		
		addTab( new GoodsListPanel(getContext(), StringIds.goodsTabTitle)) ;
	}

	@Override public final void onResume() {
		// Only the selected tab is refreshed when the window resumes.
		getTab(getSelectedIndex()).refresh() ;
	}
	
	@Override public final void onHide() {
		if (hasTimedPanel())
			TickScheduler.getInstance().deleteObserver(this) ;
	}
	
	@Override public void update(Observable observable, Object data) {
		if (timedPanel != null)
			timedPanel.tick() ;
	}
	
}
