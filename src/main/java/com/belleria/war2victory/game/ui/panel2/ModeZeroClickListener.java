/*
 * Runs a BatchTask in mode 0 over the panel's selected officer ids, started through its onFailure
 * method, or shows the no-selection message when nothing is selected. Only the mode byte differs
 * from ModeOneClickListener.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.panel.task.BatchTask;
import com.belleria.war2victory.util.DialogHelper;

final class ModeZeroClickListener implements View.OnClickListener {

	final MultiSelectPanel panel;

	ModeZeroClickListener(MultiSelectPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		if (this.panel.selectedIds.size() > 0) {
			(new BatchTask((byte)0, this.panel.selectedIds, this.panel)).onFailure();
		} else {
			DialogHelper.showDialogForResId(StringIds.no_selection, null);
		}

	}
}
