/*
 * Click listener bound to one tab's header view; a click switches the owning TabHostWindow to the
 * tab index captured at construction.
 */
package com.belleria.war2victory.game.ui.popup;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

	final TabHostWindow host;
	final int index;

	TabClickListener(TabHostWindow host, int index) {
		this.host = host;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		host.switchTab(index);
	}

}
