/*
 * Opens the item list dialog for the march panel, which serves as both the dialog's parent and its
 * callback.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

final class OpenDetailListener implements View.OnClickListener
{
  final MarchPanel panel;

  OpenDetailListener(MarchPanel panel)
  {
    this.panel = panel;
  }

  public final void onClick(View view)
  {
    new ItemListDialog(panel.getContext(), panel, panel).showNow();
  }
}
