/*
 * Handles a click on the action button of one PageListAdapter row. It looks up that row's Unit by
 * its stored position and, if one is present, calls onFailure on a new SetValueTask built from the
 * unit's sid.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet.Unit;
import com.belleria.war2victory.game.network.task.SetValueTask;

final class ItemActionListener implements android.view.View.OnClickListener {
   ItemActionListener(PageListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      // The position is fixed when getView creates the listener, so the click reads whatever entry
      // sits at that index in pageData when it happens.
      Unit itemStatus = (Unit)this.adapter.panel.pageData.entries.get(this.position);
      if(itemStatus != null) {
         (new SetValueTask(itemStatus.sid)).onFailure();
      }

   }

   final PageListAdapter adapter;
   final int position;
}
