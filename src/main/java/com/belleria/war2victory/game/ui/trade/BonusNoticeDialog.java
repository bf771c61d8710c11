/*
 * A text popup whose message is chosen once, in the constructor, from the stateCode of the request
 * object the network manager returns for id 8021: -2 shows the extra notice and any other code
 * shows the normal notice.
 */
package com.belleria.war2victory.game.ui.trade;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.ArmyMovePacket;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;

public final class BonusNoticeDialog extends TextPopup {
	
	public BonusNoticeDialog(Context context) {
		super(context) ;
		
		final ArmyMovePacket packet ;
		packet = (ArmyMovePacket)NetworkManager.getInstance().createRequest(8021) ;
		if (packet.stateCode == -2) {
			setMessageRes(StringIds.noticeExtra) ;
		} else {
			setMessageRes(StringIds.noticeMessage) ;
		}
	}
	
}
