/*
 * Opens a TechUpgradeView for the tapped row. The dialog is passed as the owner popup, along with
 * its techGroup and the row position as the entry index.
 */
package com.belleria.war2victory.game.ui.techupgrade;

import android.view.View;
import android.widget.AdapterView;

final class TechItemClickListener implements AdapterView.OnItemClickListener {

	final TechListDialog owner;

	TechItemClickListener(TechListDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		new TechUpgradeView(owner.getContext(),
				owner, owner.techGroup,
				position).showNow();
	}

}
