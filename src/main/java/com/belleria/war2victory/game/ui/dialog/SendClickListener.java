/*
 * Click handler for an item row's view button. It fills a new MailMessage with the row's id and
 * name, the panel owner as view and mailType 1, and stores it as the adapter's selected message.
 * It then passes the message to the handler MessageFactory returns for 88.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet.TaskSelection;
import com.belleria.war2victory.game.protocol.message.MailMessage;
import com.belleria.war2victory.game.protocol.message.MessageFactory;

final class SendClickListener implements View.OnClickListener
{
  final ItemListAdapter2 adapter;
  final TaskSelection item;
  
  SendClickListener(final ItemListAdapter2 adapter, final TaskSelection item) {
    this.adapter = adapter;
    this.item = item;
  }
  
  @Override
  public final void onClick(final View view) {
    this.adapter.selected = new MailMessage();
    this.adapter.selected.mailId = this.item.id;
    this.adapter.selected.view = this.adapter.parent.getOwner();
    this.adapter.selected.mailType = 1;
    this.adapter.selected.content = this.item.name;
    this.adapter.applyTo(MessageFactory.getInstance().getHandler(88));
  }
}
