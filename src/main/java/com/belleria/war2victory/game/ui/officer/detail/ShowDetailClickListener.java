/*
 * Opens an ActionConfirmDialog for the officer in the holder owner's detailData, shown through
 * PopupManager. The owner is read at click time, so the current data is used.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class ShowDetailClickListener implements View.OnClickListener
{
	final DetailViewHolder holder;

	ShowDetailClickListener(DetailViewHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public final void onClick(View view)
	{
		OfficerInfo info = holder.owner.detailData.general;
		Context context = holder.owner.context;
		PopupManager.show(new ActionConfirmDialog(holder.owner.context, info));
	}
}
