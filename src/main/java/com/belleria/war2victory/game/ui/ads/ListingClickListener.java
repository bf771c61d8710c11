/*
 * Opens a confirmation popup for the exchange listing the user taps. It looks up the entry by row
 * position in the dialog's current page data and passes on its buildingId.
 */
package com.belleria.war2victory.game.ui.ads;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.belleria.war2victory.e.a.cityproto.BuildingEntry;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class ListingClickListener implements android.widget.AdapterView.OnItemClickListener {
    
    final ExchangeDialog dialog;
    
    ListingClickListener(ExchangeDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Context ctx = dialog.context;
        // position indexes getPlayers() directly, so list rows and page entries must share the
        // same order.
        PopupManager.show(new ConfirmDialog(dialog.context, ((BuildingEntry) dialog.pageInfo.getPlayers()
            .get(position)).buildingId));
    }
}
