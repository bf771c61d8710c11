/*
 * Opens a TroopDetailPanel on the tapped row's position and the page's target, then shows it
 * immediately.
 */
package com.belleria.war2victory.game.ui.panel;

import android.view.View;

final class RequirementClickListener implements View.OnClickListener {
  final RequirementAdapter adapter;
  final int position;

  RequirementClickListener(RequirementAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    // The panel is built with the adapter's context and page, the same ones the row was bound
    // with.
    TroopDetailPanel detailPanel = new TroopDetailPanel(this.adapter.context, this.adapter.page);
    detailPanel.showTarget(this.position, this.adapter.page.target);
    detailPanel.showNow();
  }
}
