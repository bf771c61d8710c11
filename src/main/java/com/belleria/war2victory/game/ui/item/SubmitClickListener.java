/*
 * Accepting the quantity confirmation runs QuantityPage.submit, which sends the chosen amount.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

final class SubmitClickListener
  implements View.OnClickListener
{
  final QuantityPage owner;

  SubmitClickListener(QuantityPage page)
  {
    this.owner = page;
  }
  
  @Override
  public final void onClick(View v)
  {
    owner.submit();
  }
}
