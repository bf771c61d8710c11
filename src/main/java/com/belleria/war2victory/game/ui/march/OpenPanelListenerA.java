package com.belleria.war2victory.game.ui.march;

import android.view.View;

final class OpenPanelListenerA implements View.OnClickListener{

	final MarchPanel panel;
	
	OpenPanelListenerA(MarchPanel paramMarchPanel) {
		this.panel = paramMarchPanel;
	}

	@Override
	public final void onClick(View paramView) {
		// Opens the allocation panel. Its button is enabled only while remaining >= 0.
		new AllocationPanel(panel.getContext(),panel).showNow();
	}

}
