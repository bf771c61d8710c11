/*
 * Detail-button handler for one PageListAdapter row. For the unit at its position, it writes the
 * unit's sid into the panel's shared CountedItem and calls onFailure on a new ShowItemTask for
 * that item.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet.Unit;
import com.belleria.war2victory.game.logic.server.data.CountedItem;
import com.belleria.war2victory.game.network.task.ShowItemTask;

final class ViewDetailListener implements android.view.View.OnClickListener {
   ViewDetailListener(PageListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      Unit itemStatus = (Unit)this.adapter.panel.pageData.entries.get(this.position);
      if(itemStatus != null) {
         // The CountedItem is created on the first click with the panel's owner as item and then
         // reused. Later clicks only overwrite its count with the new row's sid.
         if(this.adapter.panel.selectedEntity == null) {
            this.adapter.panel.selectedEntity = new CountedItem();
            this.adapter.panel.selectedEntity.item = this.adapter.panel.getOwner();
         }
         this.adapter.panel.selectedEntity.count = itemStatus.sid;
         (new ShowItemTask(this.adapter.panel.selectedEntity)).onFailure();
      }

   }

   final PageListAdapter adapter;
   final int position;
}
