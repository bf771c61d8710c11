/*
 * Lowers a TrainingPanel's count by one from the value currently typed and ignores clicks while
 * its loading view animates. A count of 0 stays 0, so the count never goes negative.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.util.UiUtils;

final class DecreaseClickListener
  implements View.OnClickListener
{
  final TrainingPanel owner;

  DecreaseClickListener(TrainingPanel page)
  {
    this.owner = page;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (owner.loadingView.isAnimating()) {
      return;
    }
    String object = owner.countInput.getText().toString();
    owner.count = UiUtils.parseIntSafe(object);
    if (owner.count > 0)
    {
      owner.count -= 1;
      owner.setCount(owner.count);
    }
  }
}
