/*
 * On a click on dismissIcon, builds an ItemIdTask from the shown officer's uid and the panel, then
 * calls its onFailure directly.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.game.logic.item.task.ItemIdTask;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;

final class OpenTaskListener implements View.OnClickListener {
	final DetailViewHolder owner;
	
	OpenTaskListener(DetailViewHolder owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		OfficerInfo info = owner.owner.detailData.general;
		(new ItemIdTask(info.uid, owner.owner)).onFailure();
	}
}
