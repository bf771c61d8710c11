/*
 * Click handler for a badge row's use button. It puts the unit's id into the panel's pendingItem,
 * then creates a ShowItemTask with that item and calls onFailure on it.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet.Unit;
import com.belleria.war2victory.game.logic.server.data.CountedItem;
import com.belleria.war2victory.game.network.task.ShowItemTask;

final class BadgeUseListener implements View.OnClickListener
{
  final BadgeListAdapter adapter;
  final int position;
  
  BadgeUseListener(final BadgeListAdapter adapter, final int position) {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public final void onClick(final View view) {
    final Unit unit = (Unit)this.adapter.panel.data.items.get(this.position);
    if (unit != null) {
      // One CountedItem is created lazily per panel and then reused; its item points back at the
      // panel, and only count changes per click.
      if (this.adapter.panel.pendingItem == null) {
        this.adapter.panel.pendingItem = new CountedItem();
        this.adapter.panel.pendingItem.item = this.adapter.panel;
      }
      this.adapter.panel.pendingItem.count = unit.id;
      new ShowItemTask(this.adapter.panel.pendingItem).onFailure();
    }
  }
}
