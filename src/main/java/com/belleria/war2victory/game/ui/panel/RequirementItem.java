/*
 * Data for one requirement slot, built by RequirementAdapter.buildRequirements; affordable
 * defaults to true, which means the unmet colour unless it is cleared.
 */
package com.belleria.war2victory.game.ui.panel;

import com.belleria.war2victory.engine.ImageCategory;

public final class RequirementItem {
   public boolean affordable;
   public String detail;
   public int iconRes;
   public ImageCategory iconType;
   public String itemId;
   public String name;
   final RequirementAdapter owner;

   public RequirementItem(RequirementAdapter owner) {
      this.owner = owner;
      this.affordable = true;
   }
}
