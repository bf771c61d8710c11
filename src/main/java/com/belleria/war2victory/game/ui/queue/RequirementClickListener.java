/*
 * Forwards a click on a research row to RequirementsTab.onRequirementClick, passing the list
 * position captured when the row was bound.
 */
package com.belleria.war2victory.game.ui.queue;

import android.view.View;

final class RequirementClickListener
      implements View.OnClickListener {
   final RequirementAdapter adapter;
   final int position;

   RequirementClickListener(
         RequirementAdapter adapter,
         int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      this.adapter.owner
            .onRequirementClick(this.position);
   }
}
