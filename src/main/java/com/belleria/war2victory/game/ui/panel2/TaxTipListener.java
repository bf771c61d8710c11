/*
 * Click handler for the TaxationDialog tip button; it shows the dialog for the tax_tip string
 * resource.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.DialogHelper;

final class TaxTipListener
   implements View.OnClickListener
{
   TaxTipListener(TaxationDialog parent)
   {
      this.owner = parent;
   }

   @Override
   public void onClick(View v)
   {
      DialogHelper.showDialogForResId(StringIds.tax_tip,
         null);
   }

   final TaxationDialog owner;
}
