/*
 * Handles a click on the refresh button. It shows the loading overlay and sends the summary
 * request with query type 1, and the dialog's onUpdate or onMessage later hides the overlay.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class RefreshListener implements View.OnClickListener {
	



	final PagedListDialog owner;
	
	

	RefreshListener(PagedListDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		GameActivity.instance.showLoadingOverlay();
		new PageLoader(this.owner).requestPage((byte) 1);
	}

}
