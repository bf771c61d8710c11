/*
 * Opens the allocation panel for the march panel when the confirm button is tapped.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

final class OpenPanelListenerA implements View.OnClickListener{

	final MarchPanel panel;
	
	OpenPanelListenerA(MarchPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		new AllocationPanel(panel.getContext(),panel).showNow();
	}

}
