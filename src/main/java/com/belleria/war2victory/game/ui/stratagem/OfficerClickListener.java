/*
 * Handles a tap on an officer row: it gives the officer to the stratagem pick dialog above the
 * list, then steps back out of the officer list.
 */
package com.belleria.war2victory.game.ui.stratagem;

import android.view.View;

import com.belleria.war2victory.net.protocol.city.OfficerInfo;

/**
 * 
 *点击一名武将的事件监听器
 */
final class OfficerClickListener implements View.OnClickListener {

	final OfficerListAdapter owner;
	final OfficerInfo officer;

	OfficerClickListener(OfficerListAdapter owner, OfficerInfo officer) {
		this.owner = owner;
		this.officer = officer;
	}

	@Override
	public void onClick(View v) {
		// The host's parent popup must be a StratagemPickDialog; any other type throws
		// ClassCastException here. The selection is recorded before goBack leaves the list.
		StratagemPickDialog dialog = (StratagemPickDialog) owner.host.getParentPopup();
		dialog.selectOfficer(officer);
		owner.host.goBack();
	}
}
