/*
 * Opens a GoodsDetailView for one MemberEntry on each click, with the context and owner taken from
 * the GoodsAdapter's owner panel; a new dialog is built every time.
 */
package com.belleria.war2victory.game.ui.trade;

import android.view.View;

import com.belleria.war2victory.net.protocol.social.MemberEntry;

final class DetailClickListener implements View.OnClickListener {
	final GoodsAdapter	panel;
	final MemberEntry	entry;
	
	DetailClickListener(GoodsAdapter panel, MemberEntry entry) {
		this.panel = panel;
		this.entry = entry;
	}

	@Override
	public final void onClick(View view) {
		GoodsDetailView dialog;

		dialog = new GoodsDetailView(panel.owner.context, panel.owner.getOwner(), this.entry);
		dialog.showNow();
	}
}
