/*
 * Caches the title and value text views of one TechInfoAdapter row.
 */
package com.belleria.war2victory.game.ui.queue;

import android.widget.TextView;

final class TechInfoHolder {
   final TechInfoPanel panel;

   TextView titleView;
   TextView valueView;

   TechInfoHolder(TechInfoPanel panel) {
      this.panel = panel;
   }
}
