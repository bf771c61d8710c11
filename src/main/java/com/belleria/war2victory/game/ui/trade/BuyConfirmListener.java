/*
 * Click handler for an item row's action button. It formats a confirmation message from the item's
 * current value and its display name, then shows a confirm dialog whose ConfirmListener reads
 * itemId back from this object.
 */
package com.belleria.war2victory.game.ui.trade;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.state.CountdownEntry;
import com.belleria.war2victory.util.DialogHelper;

final class BuyConfirmListener implements View.OnClickListener {
	
	final ItemListAdapter  adapter ;
	final CountdownEntry item ;
	final String           itemName ;
	/**
	 * Buff code key from BuffManager's entries, passed on by ConfirmListener after the user
	 * confirms.
	 */
	final int              itemId ;
	
	BuyConfirmListener(ItemListAdapter adapter, CountdownEntry item, String itemName, int itemId) {
		this.adapter = adapter ;
		this.item = item ;
		this.itemName = itemName ;
		this.itemId = itemId ;
	}
	
	@Override public final void onClick(View view) {
		final String message ;
		
		message = String.format(
				adapter.panel36.context36.getString(StringIds.confirmUseFormat),
				item.getValue(),
				itemName) ;
		
		DialogHelper.showConfirm(message, new ConfirmListener(this)) ;
	}
    
}
