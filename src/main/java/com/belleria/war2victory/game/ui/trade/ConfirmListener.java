/*
 * Second step of the item-use flow: when the confirm dialog's button is clicked, it builds a
 * CityLeaveTask for the parent listener's itemId and calls its onFailure.
 */
package com.belleria.war2victory.game.ui.trade;

import android.view.View;

import com.belleria.war2victory.game.logic.members.action.CityLeaveTask;

final class ConfirmListener implements View.OnClickListener {
	final BuyConfirmListener	parent ;
	
	ConfirmListener(BuyConfirmListener parent) {
		this.parent = parent ;
	}
	
	@Override public final void onClick(View view) {
		new CityLeaveTask(parent.itemId).onFailure() ;	       
	}
}
