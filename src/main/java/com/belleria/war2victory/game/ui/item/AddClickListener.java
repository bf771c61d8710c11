/*
 * Opens a QuantityPage for the owning ItemDetailDialog's item when clicked, with that dialog as
 * the page's parent.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

final class AddClickListener
  implements View.OnClickListener
{
  final ItemDetailDialog owner;

  AddClickListener(ItemDetailDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    new QuantityPage(this.owner.getContext(), this.owner, this.owner.item).showNow();
  }
}
