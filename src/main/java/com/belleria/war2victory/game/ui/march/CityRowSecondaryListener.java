/*
 * Handles the second button of a city row. It opens a ProduceRequestDialog for the entry at the
 * stored position, with action type 1 and the entry's type field as the amount. Unlike the first
 * button, it does no status check at click time.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.protocol.city.BuildingEntry;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class CityRowSecondaryListener implements View.OnClickListener {
   final CityListAdapter adapter;
   final int position;

   CityRowSecondaryListener(CityListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      Context context = adapter.owner.context;
      PopupManager.show(new ProduceRequestDialog(adapter.owner.context, ((BuildingEntry) adapter.owner.data.entries.get(position)).entryId,
            (byte) 1, ((BuildingEntry) adapter.owner.data.entries.get(position)).type));
   }
}
