/*
 * The click handler for an officer row's action button, bound to that row's entry. It shows the
 * loading overlay, records the entry as the adapter's selection and sends request 14035 with the
 * adapter's group, target and slot values and the entry id. The adapter receives the reply in
 * onResult.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.ThreeLongRequest;
import com.belleria.war2victory.net.packet2.ItemEntry;

final class OfficerClickListener implements View.OnClickListener {
	final OfficerListAdapter owner;
	final ItemEntry info;

	OfficerClickListener(OfficerListAdapter owner, ItemEntry info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		// A null entry does nothing, and no overlay is shown.
		if (info != null) {
			GameActivity.instance.showLoadingOverlay();
			owner.selectedItem = null;
			// selectedItem is what onResult later hands to the result callback.
			owner.selectedItem = info;
			ThreeLongRequest officerAssignRequest = (ThreeLongRequest) NetworkManager.getInstance().createRequest(14035);
			officerAssignRequest.set(owner.groupId, owner.targetId, info.id, 1, owner.slot);
			NetworkManager.getInstance().sendRequests(owner, new ProtocolRequest[] { officerAssignRequest });
		}
	}
}
