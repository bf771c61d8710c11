/*
 * Click handler for an item row's delete button. It opens a NamedActionDialog through PopupManager
 * with the row's TaskSelection id and name and the list panel's context.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet.TaskSelection;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class InfoClickListener implements View.OnClickListener
{
  final ItemListAdapter2 adapter;
  final TaskSelection item;
  
  InfoClickListener(final ItemListAdapter2 adapter, final TaskSelection item) {
    this.adapter = adapter;
    this.item = item;
  }
  
  @Override
  public final void onClick(final View view) {
    PopupManager.show(new NamedActionDialog(this.adapter.parent.context, this.item.id, this.item.name));
  }
}
