/*
 * Click handler for the item list summary button that opens a NameInputPanel with the panel's
 * context and owner right away through showNow.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

final class OpenButtonListener implements View.OnClickListener
{
  final ItemListPanel panel;
  
  OpenButtonListener(final ItemListPanel panel) {
    this.panel = panel;
  }
  
  @Override
  public final void onClick(final View view) {
    new NameInputPanel(this.panel.context, this.panel.getOwner()).showNow();
  }
}
