/*
 * Click handler for a badge row's select button. For a non-null unit at its position, it stores a
 * new IdMessage carrying the unit's id as the panel's selectedItem. It then sets the panel's flag
 * to 1 and hands the message to the handler MessageFactory returns for 74.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet.Unit;
import com.belleria.war2victory.game.protocol.message.IdMessage;
import com.belleria.war2victory.game.protocol.message.MessageFactory;

final class BadgeSelectListener2 implements View.OnClickListener
{
  final BadgeListAdapter adapter;
  final int position;
  
  BadgeSelectListener2(final BadgeListAdapter adapter, final int position) {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public final void onClick(final View view) {
    final Unit unit = (Unit)this.adapter.panel.data.items.get(this.position);
    if (unit != null) {
      (this.adapter.panel.selectedItem = new IdMessage()).id = unit.id;
      // flag must be set before applyTo, which otherwise ignores selectedItem.
      this.adapter.panel.flag = 1;
      this.adapter.panel.applyTo(MessageFactory.getInstance().getHandler(74));
    }
  }
}
