package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet.Unit;
import com.belleria.war2victory.game.protocol.message.IdMessage;
import com.belleria.war2victory.game.protocol.message.MessageFactory;

/**
 * Handles a click on a row's favorite button. It stores the row unit's sid in a fresh IdMessage on
 * the panel, marks an action as pending, and passes the handler registered for 74 to the panel's
 * applyTo.
 */
final class ItemSelectListener implements android.view.View.OnClickListener {
   ItemSelectListener(PageListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      Unit unit = (Unit)this.adapter.panel.pageData.entries.get(this.position);
      if(unit != null) {
         this.adapter.panel.selectedTarget = new IdMessage();
         this.adapter.panel.selectedTarget.id = unit.sid;
         // applyTo passes selectedTarget to the handler only when actionPending is 1, so the flag
         // must be set before the call on the next line.
         this.adapter.panel.actionPending = 1;
         this.adapter.panel.applyTo(MessageFactory.getInstance().getHandler(74));
      }
      
   }

   final PageListAdapter adapter;
   final int position;
}
