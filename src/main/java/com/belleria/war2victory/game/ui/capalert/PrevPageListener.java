/*
 * Handles a click on the previous-page button. It shows the loading overlay and asks
 * ExecuteHandler for the page before the current one.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class PrevPageListener implements View.OnClickListener {
	
	
	final PagedListDialog owner;
	
	PrevPageListener(PagedListDialog in) { owner = in; }
	
	@Override
	public final void onClick(View view) {
		GameActivity.instance.showLoadingOverlay();
		ExecuteHandler executeHandler = new ExecuteHandler(this.owner.context, this.owner);
		int nextPageNo = this.owner.pageData.getSuccessRate() - 1;

		// The page is clamped to at least 1. Page 1 gives 0, which is sent as 1, and page 5 is
		// sent as 4.
		executeHandler.sendRequest((byte) 0, nextPageNo > 1 ? nextPageNo:1);
	}
	
	
}
