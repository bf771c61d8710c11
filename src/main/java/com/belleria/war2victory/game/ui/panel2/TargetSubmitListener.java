/*
 * Checks the name typed in a TargetSelectionView and passes it, with the selected id, to a new
 * NamedTask, calling its onFailure method.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.panel.task.NamedTask;
import com.belleria.war2victory.util.DialogHelper;

final class TargetSubmitListener
   implements View.OnClickListener
{
   TargetSubmitListener(TargetSelectionView parent)
   {
      this.owner = parent;
   }

   @Override
   public void onClick(View v)
   {
      if (this.owner.inputField != null)
      {
         // The text is trimmed first, so input of only spaces counts as empty and shows the
         // name_empty_warning dialog.
         String name = this.owner.inputField.getText()
            .toString().trim();
         if (name.length() <= 0)
         {
            DialogHelper.showDialogForResId(StringIds.name_empty_warning,
               null);
         }
         else
         {
            new NamedTask(this.owner.selectedId, name).onFailure();
         }
      }
   }

   final TargetSelectionView owner;
}
