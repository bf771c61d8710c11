/*
 * Four-step training tutorial on one city building, reported to the server under guide type 11.
 * The steps point at the building, then button 1 of its city menu, then the upgrade button of the
 * level-up window. The last step waits, with no text, until the building's state is 1. It then
 * hands over to recruit guide 24 when a building stands at city cell (10, 2), and otherwise closes
 * the overlay.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.building.BuildingLevelUpWindow;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class TrainingGuideStep extends GuideStep {
   private final CityBuilding gameCity;

   protected TrainingGuideStep(int guideId, CityBuilding building) {
      super(guideId);
      this.gameCity = building;
      // Four steps, so done is set on the fifth advance.
      this.maxStep = 4;
      this.startTextId = StringIds.TRAINING_GUIDE_START;
      GuideStep.sendGuideProgress((byte)11, (byte)1);
   }

   @Override
   protected final void runStep() {
      if(this.stepIndex == 1) {
         CityBuildingPanel.getInstance().setMode(0);
         if(GameActivity.instance.getCurrentScene().getType() != 0) {
            GameActivity.instance.enterBattleTransition();
         }

         GameActivity.instance.getGameState().getCityLayer().centerOn(this.gameCity);
         this.currentTextId = StringIds.TRAINING_GUIDE_STEP_1;
         // Progress values are spelled out per step, 2 to 5 for steps 1 to 4, after the
         // constructor's 1; the fifth advance sends nothing.
         GuideStep.sendGuideProgress((byte)11, (byte)2);
      } else if(this.stepIndex == 2) {
         this.currentTextId = StringIds.TRAINING_GUIDE_STEP_2;
         GuideStep.sendGuideProgress((byte)11, (byte)3);
      } else if(this.stepIndex == 3) {
         this.currentTextId = StringIds.TRAINING_GUIDE_STEP_3;
         GuideStep.sendGuideProgress((byte)11, (byte)4);
      } else if(this.stepIndex == 4) {
         // Step 4 stores -1 instead of a text id.
         this.currentTextId = -1;
         GuideStep.sendGuideProgress((byte)11, (byte)5);
      }

   }

   @Override
   public final int checkStepState() {
      int flags = 0;
      int result;
      if(this.stepIndex == 1) {
         this.anchorToCell(this.gameCity);
         result = 0 | this.stepIndex;
      } else if(this.stepIndex == 2) {
         this.anchorToPanelItem(this.gameCity, 1);
         result = flags | this.stepIndex;
      } else if(this.stepIndex == 3) {
         result = flags;
         // The upgrade button is looked for only while not loading, after an update of the game
         // view; the result is 2 | 3 = 3 when the button is found and 0 otherwise.
         if(!GameActivity.instance.isLoading()) {
            refreshGameView();
            PopupView top = PopupView.getTopPopup();
            result = flags;
            if(top instanceof BuildingLevelUpWindow) {
               anchored: {
                  flags = flags | (this.anchorToView(((BuildingLevelUpWindow)top).getUpgradeButton())?2:0);
                  if((flags & 2) != 0) {
                     this.placeArrow(4);
                     result = flags | this.stepIndex;
                     break anchored;
                  }

                  result = flags;
               }
            }
         }
      } else {
         result = flags;
         if(this.stepIndex == 4) {
            result = flags;
            // Step 4 returns 0 whichever way this goes. A state of 1 starts the hand-over, and
            // because createStep(24) looks up the same cell (10, 2), the check here matches its
            // null case.
            if(this.gameCity.data.state == 1) {
               if(GameActivity.instance.getGameState().getCityLayer().findItemAt(10, 2) != null) {
                  GuideOverlay overlay = GuideOverlay.getInstance();
                  GuideManager.getInstance();
                  overlay.show(GuideManager.createStep(24), true);
               } else {
                  GuideOverlay.getInstance().destroy();
               }

               result = flags;
            }
         }
      }

      return result;
   }

   @Override
   protected final void prepareStep() {
      if(this.stepIndex == 1) {
         // Actions for the step just shown: index 1 taps the building, index 2 calls the city-menu
         // action, and index 3 applies the upgrade with false and closes the window.
         this.gameCity.onTap(this.gameCity.data.index);
      } else if(this.stepIndex == 2) {
         getCityPanel();
         CityMenu.addCityFirst();
      } else if(this.stepIndex == 3) {
         PopupView top = PopupView.getTopPopup();
         // The upgrade is applied only if the level-up window is still the top popup.
         if(top instanceof BuildingLevelUpWindow) {
            BuildingLevelUpWindow window = (BuildingLevelUpWindow)top;
            window.applyUpgrade(false);
            window.onClose();
         }
      }

   }

   @Override
   public final void onStepEnd() {
   }
}
