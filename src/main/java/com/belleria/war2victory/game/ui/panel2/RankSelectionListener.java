/*
 * Records the picked rank row in CityInfoPage.selectedIndex. It stores -1 for the default row at
 * position 0; otherwise it stores the row's Position type, looked up through listAdapter's shifted
 * getItem.
 */
package com.belleria.war2victory.game.ui.panel2;

import com.belleria.war2victory.net.model.Position;
import com.belleria.war2victory.game.ui.dialog2.SelectionListener;

final class RankSelectionListener implements SelectionListener {

	final CityInfoPage owner;

	RankSelectionListener(CityInfoPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onSelected(final int index) {
		if (index == 0) {
			owner.selectedIndex = -1;
		} else {
			final Position p = (Position) owner.listAdapter.getItem(index);
			owner.selectedIndex = p.type;
		}
	}
}
