/*
 * Callback for the 22005 request sent by a task page's action button: that reply hides the loading
 * overlay and opens an OfficerDialog with the page's context and owning window as parent. Other
 * protocol ids are ignored.
 */
package com.belleria.war2victory.game.ui.troop.holder;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.game.ui.general.OfficerDialog;

final class DetailJumpHandler implements ProtocolCallback {

	final TaskDetailPage page;
	
	DetailJumpHandler(TaskDetailPage page) {
		this.page = page;
	}

	@Override
	public final void onResult(ProtocolRequest request) {
		
		switch (request.protocolId) {
		case 22005:
			GameActivity.instance.hideLoadingOverlay();
			new OfficerDialog(page.context, page.getOwner()).showNow();
			break;
		}/// end switch
	}/// end method onResult(ProtocolRequest request)
	
}
