/*
 * Adds or removes one officer id in the panel's selectedIds after its check box is clicked,
 * reading the state the box has already toggled to. The contains checks keep the list free of
 * duplicates. Because officerId is an Integer, remove uses the object overload rather than an
 * index.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

final class OfficerCheckListener implements View.OnClickListener {	// 选中或取消选中

	final OfficerListAdapter adapter;
	final ListItemHolder holder;
	final Integer officerId;

	OfficerCheckListener(OfficerListAdapter adapter, ListItemHolder holder, Integer officerId) {
		this.adapter = adapter;
		this.holder = holder;
		this.officerId = officerId;
	}

	@Override
	public final void onClick(View view) {
		if (this.holder.checkBox.isChecked()) {
			if (!this.adapter.panel.selectedIds.contains(this.officerId)) {
				this.adapter.panel.selectedIds.add(this.officerId);
			}
		} else if (this.adapter.panel.selectedIds.contains(this.officerId)) {
			this.adapter.panel.selectedIds.remove(this.officerId);
		}
	}
}
