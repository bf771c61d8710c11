/*
 * On click, builds an ItemUseTask from the clicked FieldInfo's posX and posY and the owner reached
 * through the adapter's panel, then calls onFailure on that task.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

import com.belleria.war2victory.net.model.FieldInfo;
import com.belleria.war2victory.game.ui.panel.task.ItemUseTask;

final class ItemActionListener implements View.OnClickListener {
	final OfficerListAdapter owner;
	final FieldInfo item;

	ItemActionListener(OfficerListAdapter owner, FieldInfo item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		new ItemUseTask(item.posX, item.posY, owner.panel.getOwner()).onFailure();
	}
}
