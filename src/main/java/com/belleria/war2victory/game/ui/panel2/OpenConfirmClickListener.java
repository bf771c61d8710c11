/*
 * Opens a ConfirmDialog through PopupManager with the page's selectedIndex as read at click time,
 * so the dialog targets the rank row chosen last.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class OpenConfirmClickListener implements View.OnClickListener {

	final CityInfoPage owner;
	
	OpenConfirmClickListener(CityInfoPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Context context = owner.context23;
		PopupManager.show(new ConfirmDialog(owner.context23, owner.selectedIndex));
	}
}
