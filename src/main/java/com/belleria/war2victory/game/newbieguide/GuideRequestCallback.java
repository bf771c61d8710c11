/*
 * Handles the 8005 reply that GuideManager requests for trigger 32, choosing between the
 * battle-list guide 13 and guide 4.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.ui.building.BuildQueueManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.protocol.message.CityListPacket;

import java.util.ArrayList;

final class GuideRequestCallback implements ProtocolCallback {
   final GuideManager manager;

   GuideRequestCallback(GuideManager manager) {
      this.manager = manager;
   }

   @Override
   public final void onResult(ProtocolRequest request) {
      // Runs first, matching showLoadingOverlay in handleTrigger, so every reply clears the
      // overlay.
      GameActivity.instance.hideLoadingOverlay();
      ArrayList armies = ((CityListPacket)request).cities;
      if(armies != null && armies.size() > 0) {
         ArmyInfo first = (ArmyInfo)armies.get(0);
         // Status 78 on the first entry selects guide 13; the step is stored so that
         // GuideManager.checkGuide later shows guide 4.
         if(first != null && first.status == 78) {
            GuideStep step = GuideManager.createStep(13);
            GuideOverlay.getInstance().show(step, true);
            this.manager.currentStep = step;
            return;
         }
      }

      // Otherwise guide 4 is shown only with a free build-queue slot and a building at city cell
      // (1, 3).
      CityBuilding building = GameActivity.instance.getGameState().getCityLayer().findItemAt(1, 3);
      if(!BuildQueueManager.getInstance().isFull() && building != null) {
         GuideOverlay overlay = GuideOverlay.getInstance();
         overlay.show(GuideManager.createStep(4), true);
      }

   }
}
