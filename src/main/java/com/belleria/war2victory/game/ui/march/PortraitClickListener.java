/*
 * Starts officer selection: it shows the loading overlay and requests protocol 11027, and
 * ConfirmCallback then opens the officer panel and hides the overlay.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;

final class PortraitClickListener implements View.OnClickListener{

	final MarchPanel panel;
	
	PortraitClickListener(MarchPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		GameActivity.instance.showLoadingOverlay();
		NetworkManager.getInstance().sendByIdsFlagged(false, new ConfirmCallback(this),new int[]{11027});
	}
 
}
