package com.belleria.war2victory.game.ui.item;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * Opens a TextInputDialog through PopupManager, using the owner's context.
 */
final class ShopClickListener
  implements View.OnClickListener
{
  final RewardListDialog owner;

  ShopClickListener(RewardListDialog paramRewardListDialog)
  {
    this.owner = paramRewardListDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    Context localContext = this.owner.context;
    PopupManager.show(new TextInputDialog(this.owner.context));
  }
}
