/*
 * Shop-style tab panel that GameActivityMI shows once config is ready; each tab is a DiamondPanel,
 * and requestData asks the network manager for a fixed set of six message ids.
 */
package com.belleria.war2victory.channel;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.trade.ShopTabs;
import com.belleria.war2victory.market.DiamondPanel;

public final class StartupPanel extends ShopTabs {

	public StartupPanel() {
		super();
	}

	@Override
	protected final PopupView createTab(final int tabId) {
		return new DiamondPanel(tabId);
	}

	@Override
	public final void requestData() {
		// message ids requested for this panel
		NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{6, 7, 1005, 8020, 7006, 7004});
	}
}
