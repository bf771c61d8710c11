/*
 * Runs on the thread whose looper was current when it was created. On message 1 it scrolls the tab
 * strip to its right end and then stops the polling timer.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.os.Handler;
import android.os.Message;

import com.belleria.war2victory.util.ScreenConfig;

final class ScrollHandler extends Handler {
	final ScrollingPanelDialog owner;

	ScrollHandler(ScrollingPanelDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			// A width of 0 means no layout yet, so the next tick tries again. For example, width
			// 1500 with screenMax 800 scrolls to x 700.
			if (owner.getTabContainer().getWidth() != 0) {
				owner.getTabScrollView().scrollTo(owner.getTabContainer().getWidth() - ScreenConfig.screenMax, 0);
				owner.scrollTimer.cancel();
			}
		}
	}
}
