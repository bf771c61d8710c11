/*
 * Opens a MemberListDialog with the officer uid from the holder owner's detailData, plus the
 * owner's targetId and subjectId. All of these are read when the click happens.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.net.protocol.city.OfficerInfo;

final class ShowMoveClickListener implements View.OnClickListener
{
	final DetailViewHolder holder;

	ShowMoveClickListener(DetailViewHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public final void onClick(View view)
	{
		OfficerInfo info = holder.owner.detailData.general;
		MemberListDialog window = new MemberListDialog(holder.owner.context, info.uid, holder.owner.targetId, holder.owner.subjectId);
		window.showNow();
	}
}
