/*
 * Caches the views of one inflated research row. RequirementAdapter fills it on creation and reads
 * it back from the view tag; rows holds that row's five RequirementRowHolder slots.
 */
package com.belleria.war2victory.game.ui.queue;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

final class RequirementHolder {
   final RequirementAdapter adapter;
   TextView levelView;
   TextView nameView;
   ImageView iconView;
   ImageView arrowView;
   TextView statusView;
   ArrayList rows;

   RequirementHolder(
         RequirementAdapter adapter) {
      this.adapter = adapter;
   }
}
