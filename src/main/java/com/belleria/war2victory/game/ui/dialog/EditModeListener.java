/*
 * Switches a PagedListPanel summary bar into page-entry mode when clicked. It shows the page input
 * with its confirm and edit buttons and hides the pager controls; showNormalMode reverses this.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

final class EditModeListener implements android.view.View.OnClickListener {
   EditModeListener(PagedListPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onClick(View view) {
      this.panel.pageInput.setVisibility(View.VISIBLE);
      this.panel.confirmButton.setVisibility(View.VISIBLE);
      this.panel.editButton.setVisibility(View.VISIBLE);
      this.panel.pageControls.setVisibility(View.GONE);
      this.panel.pageButton.setVisibility(View.GONE);
      this.panel.pageCountText.setVisibility(View.GONE);
      this.panel.prevButton.setVisibility(View.GONE);
      this.panel.nextButton.setVisibility(View.GONE);
      // Clearing the box means each entry starts empty, so a number typed earlier is not left for
      // the confirm button to read.
      this.panel.pageInput.setText("");
   }

   final PagedListPanel panel;
}
