/*
 * Click handler for the record summary button that immediately shows a ComposeMessageDialog with
 * the panel's context and owner.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

final class RecordButtonListener implements View.OnClickListener
{
  final RecordPanel panel;
  
  RecordButtonListener(final RecordPanel panel) {
    this.panel = panel;
  }
  
  @Override
  public final void onClick(final View view) {
    new ComposeMessageDialog(this.panel.context, this.panel.getOwner()).showNow();
  }
}
