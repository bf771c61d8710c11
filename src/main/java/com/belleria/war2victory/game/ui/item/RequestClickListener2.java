/*
 * Answers RewardItemDialog's claim button by first asking for confirmation. The listener given to
 * the prompt, ClaimClickListener, is what sends the claim request.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.DialogHelper;

final class RequestClickListener2
  implements View.OnClickListener
{
  final RewardItemDialog owner;

  RequestClickListener2(RewardItemDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    DialogHelper.showConfirmForResId(StringIds.claimConfirm, new ClaimClickListener(this));
  }
}
