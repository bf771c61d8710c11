/*
 * Opens the item's next screen from ItemDetailDialog. Items of kind 1 get a TrainingPanel shown
 * directly, and every other kind gets a UseItemDialog shown through PopupManager.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class DetailClickListener
  implements View.OnClickListener
{
  final ItemDetailDialog owner;

  DetailClickListener(ItemDetailDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.owner.item.kind == 1)
    {
      new TrainingPanel(this.owner.getContext(), this.owner, this.owner.item).showNow();
      return;
    }
    this.owner.getContext();
    PopupManager.show(new UseItemDialog(this.owner.getContext(), this.owner, this.owner.item));
  }
}
