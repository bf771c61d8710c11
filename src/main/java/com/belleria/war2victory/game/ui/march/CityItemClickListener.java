/*
 * Handles the button on one item row. When the item's count is above zero, it hands the item to
 * the dialog's listener and closes the dialog. Otherwise it shows a ConfirmDialog for that item.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class CityItemClickListener implements View.OnClickListener {
   final CityItemView itemView;

   CityItemClickListener(CityItemView itemView) {
      this.itemView = itemView;
   }

   @Override
   public final void onClick(View view) {
      if(itemView.item.targetCount > 0) {
         itemView.owner.listener.onOfficerSelected(itemView.item);
         itemView.owner.goBack();
      } else {
         ConfirmDialog dialog = new ConfirmDialog(itemView, itemView.owner.getContext(), itemView.item);
         itemView.owner.getContext();
         PopupManager.show(dialog);
      }
   }
}
