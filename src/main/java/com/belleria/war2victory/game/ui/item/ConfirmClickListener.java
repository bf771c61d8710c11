/*
 * Opens the purchase confirmation for a TrainingPanel once its loading view is ready and idle. The
 * typed text is parsed into the panel's count, and only a positive count shows ConfirmDialog,
 * which reads that field.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.UiUtils;

final class ConfirmClickListener
  implements View.OnClickListener
{
  final TrainingPanel owner;

  ConfirmClickListener(TrainingPanel page)
  {
    this.owner = page;
  }
  
  @Override
  public final void onClick(View view)
  {
    if ((!owner.loadingView.initialized) || (owner.loadingView.isAnimating())) {
      return;
    }
    String input = owner.countInput.getText().toString();
    owner.count = UiUtils.parseIntSafe(input);
    if (owner.count > 0)
    {
      owner.getContext();
      PopupManager.show(new ConfirmDialog(owner, owner.getContext()));
    }
  }
}
