/*
 * Forwards a tap on the dispatch button to the owning dialog's sendDispatch, which starts the
 * request chain.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;

final class DispatchConfirmListener implements View.OnClickListener {
  final DispatchDialog owner;

  DispatchConfirmListener(DispatchDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    this.owner.sendDispatch();
  }
}
