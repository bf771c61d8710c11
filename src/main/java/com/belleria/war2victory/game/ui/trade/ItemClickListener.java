/*
 * Opens a GoodsDetailView for the MemberEntry bound to a list row when that row is clicked, using
 * the AdapterPanel's context and owner. EntryAdapter creates one of these per bind.
 */
package com.belleria.war2victory.game.ui.trade;

import android.view.View;

import com.belleria.war2victory.net.protocol.social.MemberEntry;

final class ItemClickListener implements View.OnClickListener {
	final AdapterPanel	panel ;
	final MemberEntry	entry ;
	
	ItemClickListener(AdapterPanel panel, MemberEntry entry) {
		this.panel = panel ;
		this.entry = entry ;
	}
	
	@Override public final void onClick(View v) {
		GoodsDetailView dialog ;

		dialog = new GoodsDetailView(panel.context, panel.getOwner(), this.entry) ;
		dialog.showNow() ;
	}
}
