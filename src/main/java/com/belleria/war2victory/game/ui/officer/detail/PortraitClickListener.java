/*
 * Attached by bind to sideButton; a click shows the game's loading overlay and opens a
 * ProfileDialog for the shown officer's uid.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;

final class PortraitClickListener implements View.OnClickListener {
	final DetailViewHolder owner;
	
	PortraitClickListener(DetailViewHolder owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		GameActivity.instance.showLoadingOverlay();
		OfficerInfo info = owner.owner.detailData.general;
		ProfileDialog dialog = new ProfileDialog();
		dialog.open(info.uid);
	}
}
