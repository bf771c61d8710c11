/*
 * Row click handler for the head list. It formats the select_head_confirm string with member.power
 * as its only argument and shows a confirmation dialog, passing along a ConfirmKickListener that
 * holds this row's adapter and entry.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.protocol2.ArmyListEntry;
import com.belleria.war2victory.util.DialogHelper;

final class MemberClickListener implements View.OnClickListener {

	MemberClickListener(MemberAdapter adapter, ArmyListEntry member) {
		this.adapter = adapter;
		this.member = member;
	}
	
	final MemberAdapter adapter;
	final ArmyListEntry member;
	
	@Override
	public final void onClick(final View view) {
		final String str = adapter.owner.getContext().getString(
				StringIds.select_head_confirm);
		DialogHelper.showConfirm(String.format(str, member.power), new ConfirmKickListener(this));
	}
}
