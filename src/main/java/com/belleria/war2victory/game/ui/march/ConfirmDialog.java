/*
 * Popup that asks the player to confirm a target, showing its level, its name and the total from
 * the record list returned for request 8018. Confirming fills request 7001 with the target id and
 * sends it, with the city item view passed in as the callback.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.RecordListMessage;
import com.belleria.war2victory.protocol.message.TargetInfo;
import com.belleria.war2victory.net.protocol.social.MoveRequest;
import com.belleria.war2victory.game.state.ListItem;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

final class ConfirmDialog extends MessagePopup {
	private final TargetInfo entry;
	final CityItemView panel;
	public ConfirmDialog(final CityItemView panel, Context context, final TargetInfo targetInfo) {
		super(context);
		this.panel = panel;
		this.entry = targetInfo;
		final RecordListMessage record = (RecordListMessage) NetworkManager.getInstance().createRequest(8018);
		setMessageText(String.format(context.getString(StringIds.target_confirm_format), targetInfo.targetLevel, targetInfo.targetName, record.total));
	}
	@Override
	public final void onFirstAction() {
		((MoveRequest) NetworkManager.getInstance().createRequest(7001)).copyFrom(new ListItem(this.entry.targetId, 1, ""));
		NetworkManager.getInstance().sendByIdsFlagged(false, this.panel, new int[] {7001});
	}
}
