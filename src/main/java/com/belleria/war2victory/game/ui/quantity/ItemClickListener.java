/*
 * Reacts to a tap on a list row by wrapping the row's id and the panel's callback popup in a
 * CountedItem and running ShowItemTask on it.
 */
package com.belleria.war2victory.game.ui.quantity;

import android.view.View;
import android.widget.AdapterView;

import com.belleria.war2victory.game.logic.server.data.CountedItem;
import com.belleria.war2victory.game.network.task.ShowItemTask;

final class ItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ItemListPanel panel;
  
  ItemClickListener(ItemListPanel panel)
  {
    this.panel = panel;
  }
  
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // getItemId yields the row's Unit.id, or -1 when the adapter has no list.
    int selectedId = (int)panel.adapter.getItemId(position);
    
    CountedItem item = new CountedItem();
    item.count = selectedId;
    item.item = panel.callback;
    // The task is started by calling its onFailure method directly, with no network round trip.
    new ShowItemTask(item).onFailure();
  }
}
