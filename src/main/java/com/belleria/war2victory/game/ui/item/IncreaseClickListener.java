package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.util.UiUtils;

final class IncreaseClickListener
  implements View.OnClickListener
{
  final BuyPage owner;

  IncreaseClickListener(BuyPage page)
  {
    this.owner = page;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Adds one to the typed count, up to 10. For example, 9 becomes 10, and 10 stays 10.
    if (owner.limiter.isExceeded()) {
      return;
    }
    String input = owner.countInput.getText().toString();
    owner.count = UiUtils.parseIntSafe(input);
    if (owner.count < 10)
    {
      owner.count += 1;
      BuyPage.applyQuantity(owner, owner.count);
    }
  }
}
