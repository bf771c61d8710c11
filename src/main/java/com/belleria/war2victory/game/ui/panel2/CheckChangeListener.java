/*
 * Keeps the owner's checked map in step with one city row's check box, and enables the confirm
 * button while any row is checked. Unchecked rows are deleted rather than stored as false, so the
 * map's size equals the number of checked rows.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {	// 选中或取消选中

	final CityListAdapter adapter;
	final int position;

	CheckChangeListener(CityListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			this.adapter.owner.checked.put(position, isChecked);
			this.adapter.owner.confirmButton.setEnabled(true);
		} else {
			this.adapter.owner.checked.delete(position);
			if (this.adapter.owner.checked.size() <= 0) {
				this.adapter.owner.confirmButton.setEnabled(false);
			}
		}
	}
}
