/*
 * Handles the first button of a city row. When the list response's status is 1, it opens a
 * ProduceRequestDialog for the entry at the stored position, with action type 0 and the entry's
 * level as the amount. Otherwise it shows an action-unavailable popup.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.protocol.city.BuildingEntry;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class CityRowPrimaryListener implements View.OnClickListener {
   final CityListAdapter adapter;
   final int position;

   CityRowPrimaryListener(CityListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      // The status is read from the shared response when the click happens, not from the value
      // seen when the row was bound.
      if(adapter.owner.data.status == 1) {
         Context context = adapter.owner.context;
         PopupManager.show(new ProduceRequestDialog(adapter.owner.context,
               ((BuildingEntry) adapter.owner.data.entries.get(position)).entryId, (byte) 0,
               ((BuildingEntry) adapter.owner.data.entries.get(position)).level));
      } else {
         Context context = adapter.owner.context;
         PopupManager.show(new TextPopup(adapter.owner.context, StringIds.actionUnavailable));
      }
   }
}
