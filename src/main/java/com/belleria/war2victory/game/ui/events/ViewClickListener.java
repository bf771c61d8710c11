/*
 * Opens target selection for a tapped level-2 report row. It looks up the ReportEntry for the
 * panel's current type at the stored position. It then fills the shared command with type 93, a
 * fresh AlertRecord holding that entry's id and code 0, records 93 as lastAction, and runs
 * SelectTargetAction's onFailure path.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.protocol.report.ReportEntry;
import com.belleria.war2victory.game.task.action.SelectTargetAction;

import java.util.ArrayList;

/**
 * 状态为 2 的报告项点击处理。
 */
final class ViewClickListener implements View.OnClickListener {
	final ReportAdapter adapter;
	final int position;

	ViewClickListener(ReportAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		ReportEntry record = (ReportEntry) ((ArrayList) adapter.panel.pageData.listsByType
				.get(adapter.panel.type)).get(position);
		adapter.panel.command.type = 93;
		adapter.panel.command.alert = new AlertRecord();
		adapter.panel.command.alert.id = record.id;
		// command.popup isn't assigned here; it keeps the panel reference set by the constructor,
		// update or another row click.
		adapter.panel.command.code = 0;
		adapter.panel.lastAction = 93;
		new SelectTargetAction(adapter.panel.command).onFailure();
	}
}
