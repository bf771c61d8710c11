/*
 * Click handler for a task row's remove button. It puts the row's SubEntry id into the 19002
 * request, shows the loading overlay and sends 19002 and 19008 in one call.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.e.a.battle.BattleDetail;
import com.belleria.war2victory.e.a.listing.SubEntry;

final class EntryClickListener implements View.OnClickListener {

	EntryClickListener(final EntryHolder holder, final TaskPanel owner, final SubEntry task) {
		this.holder = holder;
		this.owner = owner;
		this.task = task;
	}
	
	final EntryHolder holder;
	final TaskPanel owner;
	final SubEntry task;
	
	@Override
	public final void onClick(final View view) {
		final NetworkManager networkManager = NetworkManager.getInstance();
		// The shared 19002 request object is filled in place, so timestamp5 must be set before the
		// request is sent.
		final BattleDetail req = (BattleDetail) networkManager.createRequest(19002);
		req.timestamp5 = task.id;
		GameActivity.instance.showLoadingOverlay();
		// holder.owner is the TaskPanel the row was built for, so that panel receives the results
		// for both ids. Nothing here hides the overlay again.
		networkManager.sendByIdsFlagged(false, holder.owner, new int[] {
				19002,
				19008
		});
	}
}
