/*
 * Cancel button handler for ItemListDialog. It reports null to the dialog's listener, meaning
 * nothing was chosen, and then closes the dialog.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

final class ItemListDialogClickListener implements View.OnClickListener {
   final ItemListDialog owner;

   ItemListDialogClickListener(ItemListDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      owner.listener.onOfficerSelected(null);
      owner.goBack();
   }
}
