package com.belleria.war2victory.game.ui.march;

import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;
import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;

/**
 * Recomputes march time, carried load and food each time one troop slot's count changes, writing
 * every result back to the shared panel.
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
      // Clears and refills the panel's single buffer so the count text is rebuilt without a new
      // string on every change.
      slot.panel.textBuffer.delete(0, slot.panel.textBuffer.length());
      slot.panel.textBuffer.append(count);
      slot.countText.setText(slot.panel.textBuffer);
      float minZoneSpeed = 0.0F;
      if(count > 0L) {
         if(!slot.panel.selectedTypes.contains(slot.troopType)) {
            slot.panel.selectedTypes.add(Integer.valueOf(slot.troopType));
         }

         // A minSpeed of 0 means no type has been counted yet, so the first positive slot always
         // sets it. Adding a slot can only lower the minimum.
         if(slot.panel.minSpeed > slot.speed || slot.panel.minSpeed == 0) {
            slot.panel.minSpeed = slot.speed;
            slot.panel.slowestType = slot.troopType;
         }
      } else {
         if(slot.panel.selectedTypes.contains(slot.troopType)) {
            slot.panel.selectedTypes.remove(slot.panel.selectedTypes.indexOf(Integer.valueOf(slot.troopType)));
         }

         // find the slowest of the remaining selected troop types
         slot.panel.minSpeed = 0;
         // Removal needs a full rescan. If nothing is left selected, minSpeed stays 0 and march
         // time is not recomputed below.
         int size = slot.panel.selectedTypes.size();
         if(size > 0) {
            for(int index = 0; index < size; index++) {
               int type = (Integer) slot.panel.selectedTypes.get(index);
               int speed = slot.panel.troopTable.getTroop(GlobalConfig.tableKey, type).speed;
               if(slot.panel.minSpeed > speed || slot.panel.minSpeed == 0) {
                  slot.panel.minSpeed = speed;
                  slot.panel.slowestType = type;
               }

               // minZoneSpeed is only gathered during this rescan. When a count rises it stays 0,
               // and the max at the end then falls back to baseSpeed.
               if(type == MapUtil.zoneIds[8] || type == MapUtil.zoneIds[9] || type == MapUtil.zoneIds[10]) {
                  if(minZoneSpeed == 0.0F) {
                     minZoneSpeed = speed;
                  } else if(minZoneSpeed > speed) {
                     minZoneSpeed = speed;
                  }
               }
            }
         }
      }

      if(slot.panel.minSpeed > 0) {
         double speed = slot.panel.minSpeed;
         // Outside march types 4 and 5, only the slowest type's category picks the bonus. A type
         // matching none of the checks keeps the plain minimum speed.
         if(slot.panel.marchType != 4 && slot.panel.marchType != 5) {
            if(MapUtil.isFortress(slot.panel.slowestType)) {
               speed = slot.panel.minSpeed * (1.0F + slot.panel.speedBonus);
            } else if(MapUtil.isNavalZone(slot.panel.slowestType)) {
               speed = slot.panel.minSpeed * (1.0F + slot.panel.speedBonus + slot.panel.navalSpeedBonus);
            } else if(slot.panel.slowestType == 16) {
               speed = slot.panel.minSpeed * (1.0F + slot.panel.speedBonus);
            } else {
               MapUtil.isCoastal(slot.panel.slowestType);
            }
         } else {
            // extraSpeedBonus counts at half weight. For example, minSpeed 100, speedBonus 0.2 and
            // extraSpeedBonus 0.4 give 100 × 1.4 = 140.
            float baseSpeed = slot.panel.minSpeed * (1.0F + slot.panel.speedBonus + slot.panel.extraSpeedBonus * 0.5F);
            float zoneSpeed = minZoneSpeed * (1.0F + (slot.panel.speedBonus + slot.panel.navalSpeedBonus + slot.panel.extraSpeedBonus * 0.5F));
            // With both speeds non-zero the slower one wins; if either is zero, the other is used.
            speed = baseSpeed != 0.0F && zoneSpeed != 0.0F ? (double) Math.min(baseSpeed, zoneSpeed) : Math.max(baseSpeed, zoneSpeed);
         }

         MarchPanel marchPanel = slot.panel;
         double extraTime = slot.panel.extraTime + 30.0;
         // For example, distance 3 at speed 150 gives 3 × 100000 / 150 = 2000, plus extraTime plus
         // a fixed 30.
         marchPanel.marchTime = slot.panel.distance * 100000.0 / speed + extraTime;
      }

      double load = slot.troop.load * count * (1.0F + slot.panel.loadBonus);
      // Swaps this slot's previous load for the new one, so totalLoad stays the sum over all slots
      // without a rescan.
      slot.panel.totalLoad -= slot.load;
      slot.panel.totalLoad += load;
      slot.load = load;
      int size = slot.panel.selectedTypes.size();
      if(size > 0) {
         slot.panel.totalFood = 0.0;
         double upkeep = 0.0;
         int index = 0;
         while(index < size) {
            int type = (Integer) slot.panel.selectedTypes.get(index);
            double foodCost = slot.panel.troopTable.getTroop(GlobalConfig.tableKey, type).foodCost;
            GameSeekBar bar = (GameSeekBar) slot.panel.seekBars.get(type);
            // A selected type with no seek bar ends the whole update here, before food, the totals
            // and the views are refreshed.
            if(bar == null) {
               return;
            }

            int value = bar.getValue();
            index++;
            // Bars at zero add nothing to the upkeep.
            upkeep = value > 0 ? upkeep + foodCost * value : upkeep;
         }

         // food for the round trip, reduced by bonuses
         slot.panel.totalFood = upkeep * 3.0 * (slot.panel.marchTime + slot.panel.marchTime) / 3600.0 * (1.0F - slot.panel.foodReduction - slot.panel.extraFoodReduction)
               / (1.0 + Math.pow(slot.panel.marchTime, 0.18));
         // Food above 50 gets a flat 5 added.
         if(slot.panel.totalFood > 50.0) {
            slot.panel.totalFood += 5.0;
         }
      }

      // With nothing selected, all three totals are zeroed together.
      if(slot.panel.selectedTypes.size() == 0) {
         slot.panel.marchTime = 0.0;
         slot.panel.totalFood = 0.0;
         slot.panel.totalLoad = 0.0;
      }

      // Any load forces a food cost of at least 1.
      if(slot.panel.totalLoad > 0.0 && slot.panel.totalFood == 0.0) {
         slot.panel.totalFood = 1.0;
      }

      // The panel is refreshed in this order: cost, then march time (truncated to int), then
      // confirm state.
      slot.panel.updateResourceCost();
      slot.panel.updateMarchTime((int) slot.panel.marchTime);
      slot.panel.updateConfirmState();
   }
}
