/*
 * Sends the march: it shows the loading overlay, has the panel fill its request, stores that
 * request in the cached 19003 message and sends it, with the panel's onResult handling the reply.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.e.a.battle.TroopsSync;

final class SubmitListener implements View.OnClickListener{
    final MarchPanel panel;
    
	SubmitListener(MarchPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		 GameActivity.instance.showLoadingOverlay();
		 // fillRequest must run first so that the stats attached next hold the current selections.
		 panel.fillRequest();
		 ((TroopsSync)NetworkManager.getInstance().createRequest(19003)).stats = panel.request;
		 NetworkManager.getInstance().sendByIdsFlagged(false, panel, new int[]{19003});
	}

}
