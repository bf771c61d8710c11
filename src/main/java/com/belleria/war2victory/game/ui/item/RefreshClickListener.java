/*
 * Forwards a click to the owning ItemDetailDialog's onUseClick, so this button shares that
 * method's handling.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

final class RefreshClickListener
  implements View.OnClickListener
{
  final ItemDetailDialog owner;

  RefreshClickListener(ItemDetailDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    this.owner.onUseClick();
  }
}
