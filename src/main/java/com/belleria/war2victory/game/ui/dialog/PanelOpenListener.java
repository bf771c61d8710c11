/*
 * Opens a NameInputDialog, built from the panel's context and owner, through PopupManager when the
 * panel's open button is clicked.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class PanelOpenListener implements android.view.View.OnClickListener {
   PanelOpenListener(PagedListPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onClick(View view) {
      Context context = this.panel.context12;
      NameInputDialog inputDialog = new NameInputDialog(this.panel.context12, this.panel.getOwner());
      PopupManager.show(inputDialog);
   }

   final PagedListPanel panel;
}
