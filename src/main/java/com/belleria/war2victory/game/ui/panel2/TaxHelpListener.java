/*
 * Click handler for the TaxationDialog help button; it shows the dialog for the tax_help string
 * resource.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.DialogHelper;

final class TaxHelpListener
   implements View.OnClickListener
{
   TaxHelpListener(TaxationDialog parent)
   {
      this.owner = parent;
   }

   @Override
   public void onClick(View v)
   {
      DialogHelper.showDialogForResId(
         StringIds.tax_help, null);
   }

   final TaxationDialog owner;
}
