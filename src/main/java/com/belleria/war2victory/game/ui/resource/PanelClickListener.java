/*
 * Click handler on the resource panel that runs a new ResourceDetailAction each time the panel is
 * tapped.
 */
package com.belleria.war2victory.game.ui.resource;

import android.view.View;

import com.belleria.war2victory.game.logic.city.resource.ResourceDetailAction;

final class PanelClickListener implements View.OnClickListener {
	
	final ResourcePanel panel;

    PanelClickListener(final ResourcePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(final View view) {
        // A new action object is created for each click, so no state carries over between taps.
        new ResourceDetailAction().execute();
    }
}
