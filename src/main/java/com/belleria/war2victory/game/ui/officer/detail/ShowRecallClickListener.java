/*
 * Creates and shows a new ArmyDetailDialog on the holder owner's context, with getOwner() as its
 * parent panel. The dialog loads the officer record itself.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.net.protocol.city.OfficerInfo;

final class ShowRecallClickListener implements View.OnClickListener
{
	final DetailViewHolder holder;

	ShowRecallClickListener(DetailViewHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public final void onClick(View view)
	{
		OfficerInfo info = holder.owner.detailData.general;
		ArmyDetailDialog window = new ArmyDetailDialog(holder.owner.context, holder.owner.getOwner());
		window.showNow();
	}
}
