/*
 * Three-step recruit tutorial on one city building, reported to the server under guide type 12.
 * The steps point at the building itself, then button 1 of its city menu, then button 0 of the
 * building window popup. Each advance runs prepareStep for the step just shown before runStep sets
 * the next text.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.building.BuildingWindow;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class RecruitGuideStep extends GuideStep {
   /**
    * Building that GuideManager found at city cell (10, 2) for guide 24; steps 1 and 2 anchor to
    * it.
    */
   private final CityBuilding gameCity;

   protected RecruitGuideStep(int guideId, CityBuilding building) {
      super(guideId);
      this.gameCity = building;
      this.maxStep = 3;
      this.startTextId = StringIds.RECRUIT_GUIDE_START;
      GuideStep.sendGuideProgress((byte)12, (byte)1);
   }

   @Override
   protected final void runStep() {
      if(this.stepIndex == 1) {
         CityBuildingPanel.getInstance().setMode(0);
         if(GameActivity.instance.getCurrentScene().getType() != 0) {
            GameActivity.instance.enterBattleTransition();
         }

         GameActivity.instance.getGameState().getCityLayer().centerOn(this.gameCity);
         this.currentTextId = StringIds.RECRUIT_GUIDE_STEP_1;
      } else if(this.stepIndex == 2) {
         this.currentTextId = StringIds.RECRUIT_GUIDE_STEP_2;
      } else if(this.stepIndex == 3) {
         this.currentTextId = StringIds.RECRUIT_GUIDE_STEP_3;
      }

      // Sends stepIndex + 1, so steps 1 to 3 send 2 to 4 and the final advance sends 5, after the
      // 1 sent by the constructor.
      GuideStep.sendGuideProgress((byte)12, (byte)(this.stepIndex + 1));
   }

   @Override
   public final int checkStepState() {
      int flags = 0;
      int result = flags;
      if(this.stepIndex == 1) {
         this.anchorToCell(this.gameCity);
         result = flags | this.stepIndex;
      } else if(this.stepIndex == 2) {
         this.anchorToPanelItem(this.gameCity, 1);
         result = flags | this.stepIndex;
      } else {
         result = flags;
         if(this.stepIndex == 3) {
            PopupView top = PopupView.getTopPopup();
            result = flags;
            if(top instanceof BuildingWindow) {
               flags = flags | (this.anchorToView(((BuildingWindow)top).getButton(0))?2:0);
               result = flags;
               if((flags & 2) != 0) {
                  this.placeArrow(4);
                  result = flags | this.stepIndex;
               }
            }
         }
      }

      return result;
   }

   @Override
   protected final void prepareStep() {
      if(this.stepIndex == 1) {
         // Runs before the index moves on, so this taps the building that the step 1 hint pointed
         // at.
         this.gameCity.onTap(this.gameCity.data.index);
      } else if(this.stepIndex == 2) {
         getCityPanel();
         // At index 2 the city-menu action is called directly and the city layer is updated.
         CityMenu.speedUp();
         refreshGameView();
      } else if(this.stepIndex == 3) {
         // At index 3 item 0 is clicked only if the building window is still the top popup.
         PopupView top = PopupView.getTopPopup();
         if(top instanceof BuildingWindow) {
            ((BuildingWindow)top).handleItemClick(0);
         }
      }

   }

   @Override
   public final void onStepEnd() {
   }
}
