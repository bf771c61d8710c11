/*
 * Click handler for a list row's button. It opens an ActionConfirmDialog for that row's item,
 * using the list panel's context.
 */
package com.belleria.war2victory.game.ui.officer;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.packet2.ListItem;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class ItemClickListener implements View.OnClickListener {

	final OfficerListAdapter adapter;
	final ListItem officer;

	ItemClickListener(OfficerListAdapter officerListAdapter, ListItem item) {
		adapter = officerListAdapter;
		officer = item;
	}

	@Override
	public void onClick(View v) {
		// 确认框
		MessagePopup popup = new ActionConfirmDialog(this.adapter,
				this.adapter.panel.getContext(), StringIds.assignOfficerConfirm, this.officer);

		PopupManager.show(popup);
	}

}
