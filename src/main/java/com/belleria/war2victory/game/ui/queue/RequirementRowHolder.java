/*
 * Caches the icon, name and count views of one requirement slot in a research row.
 * setRowVisibility applies one visibility value to all three together, so all three fields must be
 * assigned before it is called.
 */
package com.belleria.war2victory.game.ui.queue;

import android.widget.ImageView;
import android.widget.TextView;

public final class RequirementRowHolder {
   final RequirementAdapter adapter;
   public ImageView icon;
   public TextView nameView;
   public TextView countView;

   public RequirementRowHolder(
         RequirementAdapter adapter) {
      this.adapter = adapter;
   }

   public final void setRowVisibility(
         int visibility) {
      this.icon.setVisibility(visibility);

      this.nameView
            .setVisibility(visibility);

      this.countView
            .setVisibility(visibility);
   }
}
