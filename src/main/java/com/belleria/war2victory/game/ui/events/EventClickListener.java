/*
 * Turns a tap on an active-intelligence row into a target-selection request. It fills the panel's
 * shared intelligenceData with type 93, the tapped AlertRecord, the panel as popup and code 0. It
 * then calls IntelligenceListPanel.resetPending on the panel and runs SelectTargetAction's
 * onFailure path with that data.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.game.task.action.SelectTargetAction;

/**
 * 当前情报项点击处理。
 */
final class EventClickListener implements View.OnClickListener {
	final EventAdapter owner;
	final int position;

	EventClickListener(EventAdapter adapter, int position) {
		owner = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		AlertRecord event = (AlertRecord) owner.events.get(position);
		owner.owner.intelligenceData.type = 93;
		owner.owner.intelligenceData.alert = event;
		owner.owner.intelligenceData.popup = owner.owner;
		owner.owner.intelligenceData.code = 0;
		IntelligenceListPanel.resetPending(owner.owner);
		new SelectTargetAction(owner.owner.intelligenceData).onFailure();
	}
}
