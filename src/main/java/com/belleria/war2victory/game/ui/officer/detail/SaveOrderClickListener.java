/*
 * Turns the dialog's point allocation into a ResourceMessage and passes it to message handler 30
 * through submitOrder.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.protocol.message.ResourceMessage;

final class SaveOrderClickListener implements View.OnClickListener
{
	final ArmyDetailDialog dialog;

	SaveOrderClickListener(ArmyDetailDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		dialog.pendingOrder = new ResourceMessage();
		dialog.pendingOrder.time = dialog.armyData.uid;
		// level takes speed points (index 0), amount takes defense (1) and count takes attack (2);
		// time carries the officer uid.
		dialog.pendingOrder.level = dialog.allocated[0];
		dialog.pendingOrder.amount = dialog.allocated[1];
		dialog.pendingOrder.count = dialog.allocated[2];
		dialog.pendingOrder.view = dialog.parentPanel;
		dialog.submitOrder(MessageFactory.getInstance().getHandler(30));
	}
}
