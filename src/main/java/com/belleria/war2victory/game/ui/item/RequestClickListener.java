/*
 * Passes the QuantityPage's confirm click to sendRequest, which opens the confirmation dialog.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

final class RequestClickListener
  implements View.OnClickListener
{
  final QuantityPage owner;

  RequestClickListener(QuantityPage page)
  {
    this.owner = page;
  }
  
  @Override
  public final void onClick(View v)
  {
    owner.sendRequest();
  }
}
