/*
 * Opens a NumberInputDialog built from the panel's context through PopupManager when the panel's
 * secondary button is clicked. Unlike PanelOpenListener, it passes no owner.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class ShowPanelListener implements android.view.View.OnClickListener {
   ShowPanelListener(PagedListPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onClick(View view) {
      Context context = this.panel.context12;
      NumberInputDialog inputDialog = new NumberInputDialog(this.panel.context12);
      PopupManager.show(inputDialog);
   }

   final PagedListPanel panel;
}
