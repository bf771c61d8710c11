/*
 * Holds one requirement row built by RequirementsTab: an icon key and category, a label, a count,
 * an unmet flag (enabled) and whether the row lets the arrow show.
 */
package com.belleria.war2victory.game.ui.queue;

import com.belleria.war2victory.engine.ImageCategory;

public final class Requirement {
   final RequirementsTab owner;

   public String name;
   public ImageCategory type;
   public String text;
   public String count;
   public boolean enabled;
   public boolean visible;

   public Requirement(RequirementsTab context) {
      this.owner = context;

      // set default value
      this.enabled = true;
      this.visible = true;
   }
}
