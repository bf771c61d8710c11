/*
 * Handles a tap on a level-2 report whose coordinates matched a player or field entry. It loads
 * the panel's shared command with type 95 and a fresh AlertRecord holding the captured entry's id.
 * It then closes the top popup and runs ReturnToCityAction's onFailure path.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.protocol.report.ReportEntry;
import com.belleria.war2victory.game.task.action.ReturnToCityAction;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * 可定位报告项点击处理。
 */
final class ReplyClickListener implements View.OnClickListener {
	final ReportAdapter adapter;
	/**
	 * The record itself is captured at bind time rather than a position, so later list changes
	 * don't change which entry is used.
	 */
	final ReportEntry entry;

	ReplyClickListener(ReportAdapter adapter, ReportEntry entry) {
		this.adapter = adapter;
		this.entry = entry;
	}

	public final void onClick(View view) {
		adapter.panel.command.alert = new AlertRecord();
		adapter.panel.command.alert.id = entry.id;
		adapter.panel.command.type = 95;
		PopupView.closeTop();
		new ReturnToCityAction(adapter.panel.command).onFailure();
	}
}
