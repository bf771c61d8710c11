/*
 * Runs on every seek bar change of one TroopSlot and keeps the owning MarchPanel's totals
 * consistent. It maintains the list of troop ids with a count above zero and finds the slowest
 * speed from that list. It then works out the march time, this slot's share of the load, and the
 * food for all selected slots, and finally asks the panel to redraw. All of this state lives on
 * slot.owner and is shared by every slot's listener.
 */
package com.belleria.war2victory.game.ui.march;

import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;
import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;

/**
 * Recomputes march time, carried load and food each time one troop slot's count changes, writing
 * every result back to the shared panel: march time into costValue, load into budget, food into
 * baseCost, and the slowest speed and its type into slotIndexA and slotIndexB.
 */
final class ProductionSeekListener implements GameSeekBarValueListener {
   final TroopSlot slot;
   final MarchPanel panel;

   ProductionSeekListener(TroopSlot slot, MarchPanel panel) {
      this.slot = slot;
      this.panel = panel;
   }

   @Override
   public final void onValueChanged(long count) {
      // The panel's shared StringBuilder is cleared and reused to show the count instead of
      // building a new string.
      slot.owner.costBuilder.delete(0, slot.owner.costBuilder.length());
      slot.owner.costBuilder.append(count);
      slot.countLabel.setText(slot.owner.costBuilder);
      float minZoneSpeed = 0.0F;
      if(count > 0L) {
         // The contains check keeps each troop id in selectedIds at most once.
         if(!slot.owner.selectedIds.contains(slot.troopId)) {
            slot.owner.selectedIds.add(Integer.valueOf(slot.troopId));
         }

         // A slotIndexA of 0 means no speed has been set yet. Otherwise only this slot's rank is
         // compared, since adding a slot cannot make the slowest speed faster.
         if(slot.owner.slotIndexA > slot.troopConfig.rank || slot.owner.slotIndexA == 0) {
            slot.owner.slotIndexA = slot.troopConfig.rank;
            slot.owner.slotIndexB = slot.troopId;
         }

         // Takes the lowest rank among selected ids equal to LAYOUTS entries 8, 9 or 10; it stays
         // 0 when none of them is selected.
         for(int index = 0; index < slot.owner.selectedIds.size(); index++) {
            int type = (Integer) slot.owner.selectedIds.get(index);
            if(type == MapUtil.LAYOUTS[8] || type == MapUtil.LAYOUTS[9] || type == MapUtil.LAYOUTS[10]) {
               int speed = slot.owner.troopConfig.getArmy(GlobalConfig.clientBuild, type).rank;
               if(minZoneSpeed == 0.0F || minZoneSpeed > speed) {
                  minZoneSpeed = speed;
               }
            }
         }
      } else {
         if(slot.owner.selectedIds.contains(slot.troopId)) {
            // indexOf gives the element's position, so remove(int) drops that id rather than
            // treating the troop id as a position.
            slot.owner.selectedIds.remove(slot.owner.selectedIds.indexOf(Integer.valueOf(slot.troopId)));
         }

         // find the slowest of the remaining selected troop types
         slot.owner.slotIndexA = 0;
         int size = slot.owner.selectedIds.size();
         if(size > 0) {
            for(int index = 0; index < size; index++) {
               int type = (Integer) slot.owner.selectedIds.get(index);
               int speed = slot.owner.troopConfig.getArmy(GlobalConfig.clientBuild, type).rank;
               if(slot.owner.slotIndexA > speed || slot.owner.slotIndexA == 0) {
                  slot.owner.slotIndexA = speed;
                  slot.owner.slotIndexB = type;
               }

               // minZoneSpeed is gathered during this rescan, and by the loop above when a count
               // rises.
               if(type == MapUtil.LAYOUTS[8] || type == MapUtil.LAYOUTS[9] || type == MapUtil.LAYOUTS[10]) {
                  if(minZoneSpeed == 0.0F) {
                     minZoneSpeed = speed;
                  } else if(minZoneSpeed > speed) {
                     minZoneSpeed = speed;
                  }
               }
            }
         }
      }

      if(slot.owner.slotIndexA > 0) {
         double speed = slot.owner.slotIndexA;
         // Outside modes 4 and 5, speed is the slowest rank times (1+rateA), or times
         // (1+rateA+rateD) for naval zone ids; other ids keep the raw rank. For example, rank 10
         // with rateA 0.2 gives 12. In modes 4 and 5, the lower of the base and zone speeds is
         // used, or the nonzero one when either is 0.
         if(slot.owner.mode5 != 4 && slot.owner.mode5 != 5) {
            if(MapUtil.isFortress(slot.owner.slotIndexB)) {
               speed = slot.owner.slotIndexA * (1.0F + slot.owner.rateA);
            } else if(MapUtil.isNavalZone(slot.owner.slotIndexB)) {
               speed = slot.owner.slotIndexA * (1.0F + slot.owner.rateA + slot.owner.rateD);
            } else if(slot.owner.slotIndexB == 16) {
               speed = slot.owner.slotIndexA * (1.0F + slot.owner.rateA);
            } else {
               MapUtil.isCoastal(slot.owner.slotIndexB);
            }
         } else {
            float baseSpeed = slot.owner.slotIndexA * (1.0F + slot.owner.rateA + slot.owner.unused * 0.5F);
            float zoneSpeed = minZoneSpeed * (1.0F + (slot.owner.rateA + slot.owner.rateD + slot.owner.unused * 0.5F));
            speed = baseSpeed != 0.0F && zoneSpeed != 0.0F ? (double) Math.min(baseSpeed, zoneSpeed) : Math.max(baseSpeed, zoneSpeed);
         }

         MarchPanel marchPanel = slot.owner;
         double extraTime = slot.owner.rawCost + 30.0;
         // March time is distance*100000/speed plus rawCost plus 30. For example, distance 3,
         // speed 12 and rawCost 0 give 25000+30 = 25030. When slotIndexA is 0 this block is
         // skipped and costValue keeps its previous value.
         marchPanel.costValue = slot.owner.distance * 100000.0 / speed + extraTime;
      }

      // Load is morale*count*(1+rateB); morale 5, count 100 and rateB 0.1 give 550. The slot's
      // previous share, kept in ratio, is taken off budget before the new one is added, so budget
      // stays the sum over all slots.
      double load = slot.troopConfig.morale * count * (1.0F + slot.owner.rateB);
      slot.owner.budget -= slot.ratio;
      slot.owner.budget += load;
      slot.ratio = load;
      int size = slot.owner.selectedIds.size();
      if(size > 0) {
         slot.owner.baseCost = 0.0;
         double upkeep = 0.0;
         int index = 0;
         while(index < size) {
            int type = (Integer) slot.owner.selectedIds.get(index);
            double foodCost = slot.owner.troopConfig.getArmy(GlobalConfig.clientBuild, type).state;
            GameSeekBar bar = (GameSeekBar) slot.owner.slotMap.get(type);
            // A selected id with no seek bar in slotMap ends the method here, after budget is
            // updated but before food, the resets and the redraw.
            if(bar == null) {
               return;
            }

            int value = bar.getValue();
            index++;
            // Only slots whose value is above zero add their food rate times their count.
            upkeep = value > 0 ? upkeep + foodCost * value : upkeep;
         }

         // food for the round trip, reduced by bonuses
         slot.owner.baseCost = upkeep * 3.0 * (slot.owner.costValue + slot.owner.costValue) / 3600.0 * (1.0F - slot.owner.rateC - slot.owner.unused)
               / (1.0 + Math.pow(slot.owner.costValue, 0.18));
         // Food above 50 gets a flat 5 added, so 60 becomes 65.
         if(slot.owner.baseCost > 50.0) {
            slot.owner.baseCost += 5.0;
         }
      }

      // With no troop selected, time, food and load are all set to zero.
      if(slot.owner.selectedIds.size() == 0) {
         slot.owner.costValue = 0.0;
         slot.owner.baseCost = 0.0;
         slot.owner.budget = 0.0;
      }

      // A positive load with food of exactly 0 shows food as 1.
      if(slot.owner.budget > 0.0 && slot.owner.baseCost == 0.0) {
         slot.owner.baseCost = 1.0;
      }

      // The redraw runs last so the panel reads the final values; the time is passed truncated to
      // an int.
      slot.owner.refreshCost();
      slot.owner.setDurationText((int) slot.owner.costValue);
      slot.owner.refreshRemaining();
   }
}
