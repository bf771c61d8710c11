/*
 * Opens an ItemDetailDialog for this row's ArmyInfo when a reward list row is tapped. It uses the
 * list dialog's context and that dialog's owner as the parent.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.protocol.message.ArmyInfo;

final class ItemClickListener2
  implements View.OnClickListener
{
  final RewardListAdapter adapter;
  final ArmyInfo item;

  ItemClickListener2(RewardListAdapter adapter, ArmyInfo item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view)
  {
    new ItemDetailDialog(this.adapter.dialog.context, this.adapter.dialog.getOwner(), this.item).showNow();
  }
}
