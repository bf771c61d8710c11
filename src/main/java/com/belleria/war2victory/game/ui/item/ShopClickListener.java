/*
 * Shows a TextInputDialog through PopupManager when the reward list's shop button is clicked. The
 * dialog is built on the list panel's context.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class ShopClickListener
  implements View.OnClickListener
{
  final RewardListDialog owner;

  ShopClickListener(RewardListDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    PopupManager.show(new TextInputDialog(this.owner.context));
  }
}
