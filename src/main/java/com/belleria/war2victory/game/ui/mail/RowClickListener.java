/*
 * Handles a tap on a list row. In edit mode it toggles the row's unit id in the adapter's
 * selection along with its checkbox. Otherwise it sets the unit to kind 1, records the unit id on
 * resourceData and sends request 9002 with the adapter as callback.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.request.ArmySlot;
import com.belleria.war2victory.net.request.ArmyUnit;

final class RowClickListener implements View.OnClickListener {
	final PageListAdapter adapter;
	final RowHolder holder;

	RowClickListener(PageListAdapter adapter, RowHolder holder) {
		super();
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		if (this.adapter.editMode) {
			long id = this.holder.itemId;
			// The checkbox state picks the toggle direction, so it must match selectedIds as set
			// in getView.
			if (!this.holder.checkBox.isChecked()) {
				this.adapter.select(id);
				this.holder.checkBox.setChecked(true);
			} else {
				if (this.adapter.selectedIds.contains(Long.valueOf(id))) {
					this.adapter.selectedIds.remove(Long.valueOf(id));
				}
				this.holder.checkBox.setChecked(false);
			}
		} else {
			ArmySlot s = (ArmySlot) this.adapter.owner.mailData.slots
					.get(this.adapter.pageIndex);
			ArmyUnit unit = s.findUnit(this.holder.itemId);
			unit.kind = (byte) 1;
			this.adapter.owner.resourceData.setReward(this.adapter.pageIndex,
					this.holder.itemId);
			new StringBuilder().append(this.adapter.pageIndex);
			GameActivity.instance.showLoadingOverlay();
			NetworkManager.getInstance().sendByIds(this.adapter,
					new int[] { 9002 });
		}
	}
}
