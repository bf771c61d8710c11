/*
 * Opens the range settings panel from the assist view, which is visible only in mode 5.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

final class OpenPanelListenerB implements View.OnClickListener
{
  final MarchPanel panel;

  OpenPanelListenerB(MarchPanel panel)
  {
    this.panel = panel;
  }

  public final void onClick(View view)
  {
    new RangeSettingsPanel(panel.getContext(), panel).showNow();
  }
}
