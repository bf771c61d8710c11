/*
 * Returns a PagedListPanel from page-entry mode to the normal pager by calling showNormalMode when
 * the edit button is clicked.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

final class ResetViewListener implements android.view.View.OnClickListener {
   ResetViewListener(PagedListPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onClick(View view) {
      this.panel.showNormalMode();
   }

   final PagedListPanel panel;
}
