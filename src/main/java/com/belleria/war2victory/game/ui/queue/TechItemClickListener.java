/*
 * Handles a tap on a TechInfoPanel row by starting a MoveRequest built from the tapped position.
 */
package com.belleria.war2victory.game.ui.queue;

import android.view.View;
import android.widget.AdapterView;

import com.belleria.war2victory.game.ui.request.MoveRequest;

final class TechItemClickListener implements
      AdapterView.OnItemClickListener {
   final TechInfoPanel panel;

   TechItemClickListener(TechInfoPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onItemClick(
         AdapterView<?> arg0,
         View arg1,
         int arg2,
         long arg3) {
      // The tapped position becomes MoveRequest's second argument, and onFailure is called on it
      // right away.
      new MoveRequest(5, arg2).onFailure();
   }
}
