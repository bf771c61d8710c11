/*
 * Opens target selection for a tapped report row whose level isn't 2. It looks up the ReportEntry
 * at the stored position in the list for the panel's current type. It loads the panel's shared
 * command with type 93, the panel as popup and code 0, records 93 as lastAction, and runs
 * SelectTargetAction's onFailure path.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.protocol.report.ReportEntry;
import com.belleria.war2victory.game.task.action.SelectTargetAction;

import java.util.ArrayList;

/**
 * 普通报告项点击处理。
 */
final class PageItemClickListener implements View.OnClickListener {
	final ReportAdapter adapter;
	final int position;

	PageItemClickListener(ReportAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		ReportEntry record = (ReportEntry) ((ArrayList) adapter.panel.pageData.listsByType
				.get(adapter.panel.type)).get(position);
		adapter.panel.command.type = 93;
		// A fresh AlertRecord is made on each click, and only its id is filled from the entry.
		adapter.panel.command.alert = new AlertRecord();
		adapter.panel.command.alert.id = record.id;
		adapter.panel.command.popup = adapter.panel;
		adapter.panel.command.code = 0;
		adapter.panel.lastAction = 93;
		new SelectTargetAction(adapter.panel.command).onFailure();
	}
}
