/*
 * Turns a click on an officer row's action button into an ItemState for that officer and runs an
 * ApplyTask with it.
 */
package com.belleria.war2victory.game.ui.officer;

import android.view.View;

import com.belleria.war2victory.game.logic.item.model.ItemState;
import com.belleria.war2victory.game.logic.item.task.ApplyTask;

final class OfficerActionListener implements View.OnClickListener {
	final OfficerListAdapter2 adapter;
	final long officerId;
	final int actionType;

	OfficerActionListener(final OfficerListAdapter2 adapter,
			final long officerId, final int ACTION) {
		this.adapter = adapter;
		this.officerId = officerId;
		this.actionType = ACTION;
	}

	@Override
	public final void onClick(final View v) {
		OfficerPanel owner = adapter.owner;
		long id = this.officerId;
		int type = this.actionType;

		ItemState state = new ItemState();
		state.id = id;
		state.owner = owner.getOwner();
		// The quantity field carries the action type, which the list adapter fills from the
		// officer's appointment value.
		state.quantity = type;
		state.locked = false;
		state.selected = true;
		new ApplyTask(state).run();
	}
}
