/*
 * Walks the player through three steps on one city building: the building on the map, then button
 * 0 of its city menu, then a view inside the officer panel popup. Each advance calls prepareStep
 * with the old index and then runStep with the new one. prepareStep carries out the action the
 * previous hint pointed at, such as tapping the building at index 1 or opening the city menu at
 * index 2, and runStep picks the next text. checkStepState sets the highlight and arrow for the
 * current index, and every change of index is reported to the server under guide type 14.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.armydeploy.OfficerPanel;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class BuildingGuideStep extends GuideStep {
   /**
    * Building that GuideManager found at city cell (10, 3); steps 1 and 2 anchor to it, and step 1
    * centers the city layer on it.
    */
   private final CityBuilding gameCity;

   protected BuildingGuideStep(int guideId, CityBuilding building) {
      super(guideId);
      this.gameCity = building;
      this.maxStep = 3;
      this.startTextId = StringIds.BUILDING_GUIDE_START;
      // Reports progress 1 at creation; runStep then reports stepIndex + 1, so step 1 sends 2 and
      // the final advance to index 4 sends 5.
      GuideStep.sendGuideProgress((byte)14, (byte)1);
   }

   @Override
   protected final void runStep() {
      if(this.stepIndex == 1) {
         // A scene type other than 0 is left before the city layer is centered on the building.
         if(GameActivity.instance.getCurrentScene().getType() != 0) {
            GameActivity.instance.enterBattleTransition();
         }

         CityBuildingPanel.getInstance().setMode(0);
         CityBuilding building = this.gameCity;
         GameActivity.instance.getGameState().getCityLayer().centerOn(building);
         this.currentTextId = StringIds.BUILDING_GUIDE_STEP_1;
      } else if(this.stepIndex == 2) {
         this.currentTextId = StringIds.BUILDING_GUIDE_STEP_2;
      } else if(this.stepIndex == 3) {
         this.currentTextId = StringIds.BUILDING_GUIDE_STEP_3;
      }

      GuideStep.sendGuideProgress((byte)14, (byte)(this.stepIndex + 1));
   }

   @Override
   public final int checkStepState() {
      int flags = 0;
      int result = flags;
      // Returns the index when the highlight is set and 0 otherwise; at step 3 bit 2 marks a found
      // view, so the result is 2 | 3 = 3, and it is 0 if no officer panel is on top.
      if(this.stepIndex == 1) {
         this.anchorToCell(this.gameCity);
         result = flags | this.stepIndex;
      } else if(this.stepIndex == 2) {
         this.anchorToPanelItem(this.gameCity, 0);
         result = flags | this.stepIndex;
      } else {
         result = flags;
         if(this.stepIndex == 3) {
            PopupView top = PopupView.getTopPopup();
            result = flags;
            if(top instanceof OfficerPanel) {
               flags = flags | (this.anchorToView(((OfficerPanel)top).onStart().getRoot())?2:0);
               result = flags;
               if((flags & 2) != 0) {
                  this.placeArrow(2);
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
         CityMenu.openCity();
         refreshGameView();
      } else if(this.stepIndex == 3) {
         PopupView top = PopupView.getTopPopup();
         if(top instanceof OfficerPanel) {
            ((OfficerPanel)top).switchTab(1);
         }
      }

   }

   @Override
   public final void onStepEnd() {
   }
}
