/*
 * Builds a target-selection request from the tapped intelligence row. It reads owner.items at the
 * stored position and fills the page's shared request with type 93, that record, the page as popup
 * and code 0. It then calls IntelTabPage.resetPending and runs SelectTargetAction's onFailure path
 * with the request.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.game.task.action.SelectTargetAction;

/**
 * 情报列表项点击处理。
 */
final class IntelClickListener implements View.OnClickListener {
	final IntelAdapter owner;
	final int position;

	IntelClickListener(IntelAdapter adapter, int position) {
		owner = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		AlertRecord record = (AlertRecord) owner.owner.items
				.get(position);
		owner.owner.request.type = 93;
		owner.owner.request.alert = record;
		owner.owner.request.popup = owner.owner;
		owner.owner.request.code = 0;
		IntelTabPage.resetPending(owner.owner);
		new SelectTargetAction(owner.owner.request).onFailure();
	}
}
