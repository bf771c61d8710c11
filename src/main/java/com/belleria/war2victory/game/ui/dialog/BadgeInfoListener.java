/*
 * Click handler for a badge row's send button. It reads the Unit at its fixed position in the
 * panel's item list and, when that unit is not null, creates a SetValueTask with the unit's id and
 * calls onFailure on it.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet.Unit;
import com.belleria.war2victory.game.network.task.SetValueTask;

final class BadgeInfoListener implements View.OnClickListener
{
  final BadgeListAdapter adapter;
  final int position;
  
  BadgeInfoListener(final BadgeListAdapter adapter, final int position) {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public final void onClick(final View view) {
    final Unit unit = (Unit)this.adapter.panel.data.items.get(this.position);
    if (unit != null) {
      new SetValueTask(unit.id).onFailure();
    }
  }
}
