/*
 * Opens a HarvestPanel over the owning EconomyTab when clicked, passing the tab as both context
 * source and parent.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;

final class CollectClickListener implements View.OnClickListener {

  final EconomyTab owner;

  CollectClickListener(EconomyTab owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    (new HarvestPanel(this.owner.getContext(), this.owner)).showNow();
  }
}
