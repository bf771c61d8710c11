/*
 * Supplies the two fixed rows of TechInfoPanel's list. Each row shows the title and description
 * string resources at the same index in the panel's levelTexts and descTexts, and the row views
 * are recycled through a TechInfoHolder kept in the view tag.
 */
package com.belleria.war2victory.game.ui.queue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;

final class TechInfoAdapter extends BaseAdapter {
   final TechInfoPanel panel;

   TechInfoAdapter(TechInfoPanel panel) {
      this.panel = panel;
   }

   @Override
   public final int getCount() {
      // The count is fixed at 2 to match the length of the panel's two arrays; changing one means
      // changing the others.
      return 2;
   }

   @Override
   public final Object getItem(int arg0) {
      // The item and its id are both just the position.
      return arg0;
   }

   @Override
   public final long getItemId(int arg0) {
      return arg0;
   }

   @Override
   public final View getView(
         int position,
         View convertView,
         ViewGroup parent) {
      View result = convertView;
      TechInfoHolder holder;

      // Views are inflated and looked up once; a recycled view gets its holder back from its tag.
      if (convertView == null) {
         result =
               LayoutInflater.from(
                     this.panel.context).inflate(
                     LayoutIds2.techInfoItem,
                     null);

         holder =
               new TechInfoHolder(this.panel);

         holder.titleView =
               (TextView) result
                     .findViewById(
                           ViewIds.techInfoItemTitle);
         holder.valueView =
               (TextView) result
                     .findViewById(
                           ViewIds.techInfoItemDescription);

         result.setTag(holder);
      } else {
         holder = (TechInfoHolder) result
               .getTag();
      }

      // Both arrays hold string resource IDs, so setText(int) loads the strings for this position.
      holder.titleView
            .setText(this.panel.levelTexts[position]);

      holder.valueView
            .setText(this.panel.descTexts[position]);

      // The background is set again on every bind, including for recycled views.
      result
            .setBackgroundResource(DrawableIds.techInfoItemBackground);

      return result;
   }
}
