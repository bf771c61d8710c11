/*
 * Asks for confirmation before submitting from a DetailPage. The prompt's listener,
 * SubmitRequestClickListener, keeps the page so it can send the request.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.DialogHelper;

final class SubmitClickListener2
  implements View.OnClickListener
{
  final DetailPage owner;

  SubmitClickListener2(DetailPage owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    DialogHelper.showConfirmForResId(StringIds.submitConfirm, new SubmitRequestClickListener(this));
  }
}
