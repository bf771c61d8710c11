/*
 * Confirm handler for the recall prompt. It prepares the shared 11018 request with the owner's
 * targetId and mode 0, then sends it with the owning RecallController as callback, so the flow
 * continues at its 11018 case.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.Challenge;

final class RecallRetryClickListener implements View.OnClickListener
{
	final RecallController owner;

	RecallRetryClickListener(RecallController owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		((Challenge) NetworkManager.getInstance().createRequest(11018)).setSession(owner.targetId, (byte) 0);
		NetworkManager.getInstance().sendByIdsFlagged(false, owner, new int[] { 11018 });
	}
}
