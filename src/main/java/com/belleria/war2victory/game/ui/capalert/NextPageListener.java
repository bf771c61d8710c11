/*
 * Handles a click on the next-page button. It shows the loading overlay and asks ExecuteHandler
 * for the page after the current one, capped at the total page count.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class NextPageListener implements View.OnClickListener {
	
	

	final PagedListDialog owner;
	
	

	NextPageListener(PagedListDialog in) {
		owner = in;
	}

	@Override
	public final void onClick(View view) {
		GameActivity.instance.showLoadingOverlay();
		ExecuteHandler executeHandler = new ExecuteHandler(this.owner.context,
				this.owner);
		// getSuccessRate is the current page and getAgentCount the page total, as buildPageText
		// shows. For example, page 3 of 3 gives 4, which is capped back to 3.
		int nextPageNo = this.owner.pageData.getSuccessRate() + 1;

		executeHandler.sendRequest(
				(byte) 0,
				nextPageNo >= this.owner.pageData.getAgentCount() ? this.owner.pageData
						.getAgentCount() : nextPageNo);
	}
}
