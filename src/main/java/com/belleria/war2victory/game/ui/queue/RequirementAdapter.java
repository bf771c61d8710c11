/*
 * Supplies the research rows of RequirementsTab's paged list, one row for each entry in the
 * owner's tech.researches. The first bind of a row inflates the layout and caches its views in a
 * RequirementHolder with five RequirementRowHolder slots. Each bind fills the name, level, icon
 * and alert mark. When the research is not maxed, it asks the owner for buildRequirements and
 * copies the result into the slots. It also attaches a click listener and records the view in the
 * owner's views cache by position.
 */
package com.belleria.war2victory.game.ui.queue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.data.net.tech.ResearchData;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;

import java.util.ArrayList;

final class RequirementAdapter implements
      PageItemProvider {
   final RequirementsTab owner;

   RequirementAdapter(RequirementsTab owner) {
      this.owner = owner;
   }

   @Override
   public final int getCount() {
      // The row count comes from the same researches list that getItemView indexes by position, so
      // both follow the owner's tech data.
      return this.owner.tech.researches.size();
   }

   @Override
   public final View getItemView(
         int position,
         View view,
         ViewGroup container) {
      // holder helper
      RequirementHolder holder;

      // if no view
      if (view == null) {
         // create view
         view = View
               .inflate(
                     this.owner.context,
                     LayoutIds2.researchItem,
                     null);

         // create holder
         holder =
               new RequirementHolder(this);

         // set values
         holder.levelView =
               (TextView) view
                     .findViewById(ViewIds.researchName);
         // The holder's levelView is bound to the researchName view and nameView to the
         // researchLevel view. Below, levelView gets entry.name and nameView gets the "Lv." text,
         // so each text lands in the view its ID names.
         holder.nameView =
               (TextView) view
                     .findViewById(ViewIds.researchLevel);
         holder.iconView =
               (ImageView) view
                     .findViewById(ViewIds.researchIcon);
         holder.arrowView =
               (ImageView) view
                     .findViewById(ViewIds.researchArrow);
         holder.statusView =
               (TextView) view
                     .findViewById(ViewIds.researchUpgradeMark);

         // holder
         view.setTag(holder);

         // row holders
         holder.rows =
               new ArrayList();

         // Five slots are bound to the views suffixed 1 to 5, which caps the requirements a row
         // can show at five.
         RequirementRowHolder rowHolder;

         // row holder 1
         rowHolder =
               new RequirementRowHolder(this);
         rowHolder.icon =
               (ImageView) view
                     .findViewById(ViewIds.requirementIcon1);
         rowHolder.nameView =
               (TextView) view
                     .findViewById(ViewIds.requirementName1);
         rowHolder.countView =
               (TextView) view
                     .findViewById(ViewIds.requirementCount1);
         // Each slot is hidden when the view is created; only slots filled by the requirement loop
         // are made visible.
         rowHolder.setRowVisibility(View.INVISIBLE);
         holder.rows.add(rowHolder);

         // row holder 2
         rowHolder =
               new RequirementRowHolder(this);
         rowHolder.icon =
               (ImageView) view
                     .findViewById(ViewIds.requirementIcon2);
         rowHolder.nameView =
               (TextView) view
                     .findViewById(ViewIds.requirementName2);
         rowHolder.countView =
               (TextView) view
                     .findViewById(ViewIds.requirementCount2);
         rowHolder.setRowVisibility(View.INVISIBLE);
         holder.rows.add(rowHolder);

         // row holder 3
         rowHolder =
               new RequirementRowHolder(this);
         rowHolder.icon =
               (ImageView) view
                     .findViewById(ViewIds.requirementIcon3);
         rowHolder.nameView =
               (TextView) view
                     .findViewById(ViewIds.requirementName3);
         rowHolder.countView =
               (TextView) view
                     .findViewById(ViewIds.requirementCount3);
         rowHolder.setRowVisibility(View.INVISIBLE);
         holder.rows.add(rowHolder);

         // row holder 4
         rowHolder =
               new RequirementRowHolder(this);
         rowHolder.icon =
               (ImageView) view
                     .findViewById(ViewIds.requirementIcon4);
         rowHolder.nameView =
               (TextView) view
                     .findViewById(ViewIds.requirementName4);
         rowHolder.countView =
               (TextView) view
                     .findViewById(ViewIds.requirementCount4);
         rowHolder.setRowVisibility(View.INVISIBLE);
         holder.rows.add(rowHolder);

         // row holder 5
         rowHolder =
               new RequirementRowHolder(this);
         rowHolder.icon =
               (ImageView) view
                     .findViewById(ViewIds.requirementIcon5);
         rowHolder.nameView =
               (TextView) view
                     .findViewById(ViewIds.requirementName5);
         rowHolder.countView =
               (TextView) view
                     .findViewById(ViewIds.requirementCount5);
         rowHolder.setRowVisibility(View.INVISIBLE);
         holder.rows.add(rowHolder);

      } else {
         // A recycled view reuses the holder kept in its tag, so the findViewById lookups run once
         // for each inflated view.
         holder =
               (RequirementHolder) view
                     .getTag();
      }

      // get research entry
      ResearchData entry =
            (ResearchData) this.owner.tech.researches
                  .get(position);

      // set alert status
      holder.statusView
            .setVisibility(
                  entry.level > entry.levelLimit ? View.VISIBLE
                        : View.GONE);

      // set values
      holder.levelView
            .setText(entry.name);
      // The level text is "Lv." followed by the number, for example level 3 gives "Lv.3".
      holder.nameView.setText("Lv."
            + entry.level);

      // set icon
      ImageLoader
            .showImageById(
                  entry.techId,
                  ImageCategory.tech,
                  holder.iconView);

      // Requirement slots and the arrow are filled only when maxed is 0; for a maxed research this
      // block is skipped.
      if (entry.maxed == 0) {
         // get requirements
         ArrayList<Requirement> list =
               this.owner
                     .buildRequirements(entry);

         // The loop stops at the shorter of the requirement list and the five slots. With seven
         // requirements only the first five fill slots 0 to 4, and with two only slots 0 and 1
         // change.
         for (int i = 0; i < list
               .size()
               && i < holder.rows
                     .size(); i++) {
            // row holder
            RequirementRowHolder rowHolder =
                  (RequirementRowHolder) holder.rows
                        .get(i);

            // visible
            rowHolder
                  .setRowVisibility(View.VISIBLE);

            // info
            Requirement info =
                  (Requirement) list
                        .get(i);

            // set icon
            ImageLoader.showImage(
                  info.name,
                  info.type,
                  rowHolder.icon);
            rowHolder.nameView
                  .setText(info.text);
            // Building and tech entries carry an empty count, so for them only the label text
            // shows.
            rowHolder.countView
                  .setText(info.count);

            // enabled marks an unmet requirement and gets the requirementUnmet colour. For
            // resource rows, buildRequirements sets it only when stock is below cost; for example,
            // stock 800 against cost 1000 gives true.
            if (info.enabled) {
               rowHolder.nameView
                     .setTextColor(this.owner.context
                           .getResources()
                           .getColor(
                                 ColorIds.requirementUnmet));
               rowHolder.countView
                     .setTextColor(this.owner.context
                           .getResources()
                           .getColor(
                                 ColorIds.requirementUnmet));
            } else {
               // -1 is white, the colour the row's layout gives both.
               rowHolder.nameView
                     .setTextColor(-1);
               rowHolder.countView
                     .setTextColor(-1);
            }
         }

         // if any entry is marked visible
         boolean exist = false;

         // find visible
         for (int i = 0; i < list
               .size(); i++) {
            // The arrow shows if any built requirement has visible set. buildRequirements sets
            // visible to false only for resource-cost rows, so a list holding only resource costs
            // hides the arrow.
            if (((Requirement) list
                  .get(i)).visible) {
               exist = true;
               break;
            }
         }

         // set arrow visibility
         holder.arrowView
               .setVisibility(
                     exist ? View.VISIBLE
                           : View.GONE);
      }

      // A new listener is attached on each bind so that the click reports the position this view
      // now shows, even after recycling.
      view.setOnClickListener(new RequirementClickListener(
            this,
            position));

      // The view replaces whatever the owner had cached under this position; getCachedView reads
      // position 0 from this map.
      this.owner.views.put(position,
            view);
      return view;
   }
}
