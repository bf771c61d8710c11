/*
 * Raises a TrainingPanel's count by one from the value currently typed and ignores clicks while
 * its loading view animates. Counts stop at 10, so 9 becomes 10 and 10 stays 10.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.util.UiUtils;

final class IncreaseClickListener
  implements View.OnClickListener
{
  final TrainingPanel owner;

  IncreaseClickListener(TrainingPanel page)
  {
    this.owner = page;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (owner.loadingView.isAnimating()) {
      return;
    }
    String input = owner.countInput.getText().toString();
    owner.count = UiUtils.parseIntSafe(input);
    if (owner.count < 10)
    {
      owner.count += 1;
      owner.setCount(owner.count);
    }
  }
}
