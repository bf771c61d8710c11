package com.belleria.war2victory.game.ui.item;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every edit of the quantity field re-runs the TrainingPanel update after the text has changed. The
 * other two hooks do nothing.
 */
final class QuantityWatcher
  implements TextWatcher
{
  final TrainingPanel owner;

  QuantityWatcher(TrainingPanel page)
  {
    this.owner = page;
  }
  
  @Override
  public final void afterTextChanged(Editable editable)
  {
    owner.countChanged = true;
  }
  
  @Override
  public final void beforeTextChanged(CharSequence charsequence, int start, int before, int count) {}
  
  @Override
  public final void onTextChanged(CharSequence charsequence, int start, int before, int count) {}
}
