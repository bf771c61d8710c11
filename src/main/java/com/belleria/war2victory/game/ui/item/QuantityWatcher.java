package com.belleria.war2victory.game.ui.item;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every edit of the quantity field re-runs the BuyPage update after the text has changed. The
 * other two hooks do nothing.
 */
final class QuantityWatcher
  implements TextWatcher
{
  final BuyPage owner;

  QuantityWatcher(BuyPage page)
  {
    this.owner = page;
  }
  
  @Override
  public final void afterTextChanged(Editable editable)
  {
    BuyPage.onQuantityTextChanged(owner);
  }
  
  @Override
  public final void beforeTextChanged(CharSequence charsequence, int start, int before, int count) {}
  
  @Override
  public final void onTextChanged(CharSequence charsequence, int start, int before, int count) {}
}
