/*
 * Handles clicks on the header's button by showing a new TextInputDialog through PopupManager,
 * built with the owning HeaderView's context.
 */
package com.belleria.war2victory.game.ui.trade;

import android.view.View;

import com.belleria.war2victory.game.ui.item.TextInputDialog;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * Header click listener.
 */
final class HeaderClickListener implements View.OnClickListener {

	final HeaderView	owner ;
	
	HeaderClickListener(HeaderView owner) {
		this.owner = owner ;
	}

	@Override
	public final void onClick(View v) {
		PopupManager.show(new TextInputDialog(owner.context)) ;
	}
}
