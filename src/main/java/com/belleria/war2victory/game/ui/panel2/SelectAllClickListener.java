/*
 * Checks every officer row by calling the adapter's selectAll, which also redraws the list.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

final class SelectAllClickListener implements View.OnClickListener {

	final MultiSelectPanel panel;

	SelectAllClickListener(MultiSelectPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		this.panel.adapter.selectAll();
	}
}
