/*
 * Maps guide ids to tutorial steps and decides from server replies which step to show. checkGuide
 * requests protocol 10006 with this object as callback. onResult passes each trigger entry to
 * handleTrigger, which turns star-0 trigger ids into guide ids and hands the created step to
 * GuideOverlay. Trigger 32 goes one hop further, asking for 8005 through GuideRequestCallback,
 * which may store a battle-list step in currentStep. The next checkGuide then shows guide 4
 * instead of asking the server again.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.ui.building.BuildQueueManager;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.data.net.tech.CityData;
import com.belleria.war2victory.data.net.tech.QueueTask;
import com.belleria.war2victory.protocol.rank.CityInfo;
import com.belleria.war2victory.protocol.rank.ItemSlotList;
import com.belleria.war2victory.protocol.rank.MemberRank;

import java.util.ArrayList;

public final class GuideManager implements ProtocolCallback {
   private static GuideManager instance;
   /**
    * Set by GuideRequestCallback when guide 13 is shown; checkGuide reads it to follow up with
    * guide 4 and then clears it.
    */
   GuideStep currentStep;

   private GuideManager() {
   }

   /**
    * Returns null when GuideOverlay reports the guide finished, for unknown ids, and when a case's
    * building cell is empty; most building guides also need a free build-queue slot. E.g. guide 8
    * looks up city cell (10, 3) and builds a BuildingGuideStep whenever something is there,
    * whatever the queue holds.
    */
   public static GuideStep createStep(int guideId) {
      GuideStep step;
      if(GuideOverlay.isStepDone(guideId)) {
         step = null;
      } else {
         switch(guideId) {
         case 1: {
            CityBuilding building = GameActivity.instance.getGameState().getCityLayer().findItemAt(0, 0);
            step = !BuildQueueManager.getInstance().isFull() && building != null ? new CityMoveGuide(guideId, building) : null;
            break;
         }
         case 2: {
            // Guides 2, 39 and 40 look up the map layer, not the city layer.
            CityBuilding building = GameActivity.instance.getGameState().getMapLayer().findItemAt(0, 0);
            step = !BuildQueueManager.getInstance().isFull() && building != null ? new BuildingBattleGuide(guideId, building) : null;
            break;
         }
         case 3: {
            CityBuilding building = GameActivity.instance.getGameState().getCityLayer().findItemAt(2, 1);
            step = !BuildQueueManager.getInstance().isFull() && building != null ? new ReinforceGuide(guideId, building) : null;
            break;
         }
         case 4: {
            CityBuilding building = GameActivity.instance.getGameState().getCityLayer().findItemAt(1, 1);
            step = !BuildQueueManager.getInstance().isFull() && building != null ? new TrainingGuide(guideId, building) : null;
            break;
         }
         case 5: {
            // Guide 5 starts only when the city queue from request 4001 holds no task of type 1;
            // only then is cell (8, 3) looked up.
            CityData cityData = (CityData)NetworkManager.getInstance().createRequest(4001);
            boolean hasQueuedTask = false;
            // queueCount gates the scan, but the loop is bounded by the list's size.
            if(cityData.queueCount > 0) {
               ArrayList tasks = cityData.queueTasks;
               int size = tasks.size();
               for(int i = 0; i < size; ++i) {
                  if(((QueueTask)tasks.get(i)).type == 1) {
                     hasQueuedTask = true;
                     break;
                  }
               }
            }

            step = null;
            if(!hasQueuedTask) {
               CityBuilding building = GameActivity.instance.getGameState().getCityLayer().findItemAt(8, 3);
               if(building != null) {
                  step = new ArmyGuide(guideId, building);
               }
            }
            break;
         }
         case 7: {
            CityBuilding building = GameActivity.instance.getGameState().getCityLayer().findItemAt(14, 4);
            // Guides 7, 8, 9 and 24 skip the build-queue check and only need the building.
            step = building != null ? new RecruitGuide(guideId, building) : null;
            break;
         }
         case 8: {
            CityBuilding building = GameActivity.instance.getGameState().getCityLayer().findItemAt(10, 3);
            step = building != null ? new BuildingGuideStep(guideId, building) : null;
            break;
         }
         case 9: {
            CityBuilding building = GameActivity.instance.getGameState().getCityLayer().findItemAt(9, 3);
            step = building != null ? new BuildingFirstGuide(guideId, building) : null;
            break;
         }
         // Guides without a building target are created whenever they are not yet done.
         case 13:
            step = new GuideStepBattleList(guideId);
            break;
         case 15:
            step = new GuideStepPanel(guideId);
            break;
         case 19:
            step = new GuideStepTaskPanel(guideId);
            break;
         case 20:
            step = new GuideStepHud(guideId);
            break;
         case 21: {
            CityBuilding building = GameActivity.instance.getGameState().getCityLayer().findItemAt(0, 0);
            step = !BuildQueueManager.getInstance().isFull() && building != null ? new FieldMoveGuide(guideId, building) : null;
            break;
         }
         case 22:
            step = new GuideStepBuilding(guideId);
            break;
         case 23: {
            CityBuilding building = GameActivity.instance.getGameState().getCityLayer().findItemAt(10, 3);
            step = !BuildQueueManager.getInstance().isFull() && building != null ? new TrainingGuideStep(guideId, building) : null;
            break;
         }
         case 24: {
            CityBuilding building = GameActivity.instance.getGameState().getCityLayer().findItemAt(10, 2);
            step = building != null ? new RecruitGuideStep(guideId, building) : null;
            break;
         }
         case 26:
            step = new HomeRewardGuide(guideId);
            break;
         case 27:
            step = new InputFocusGuide(guideId);
            break;
         case 28:
            step = new TutorialOneGuide(guideId);
            break;
         case 29:
            step = new EmptyGuide(guideId);
            break;
         case 30:
            step = new GuideStepStart(guideId);
            break;
         case 31:
            step = new GuideStepIntro(guideId);
            break;
         case 32:
            step = new DialogTipGuide(guideId);
            break;
         case 35:
            step = new CityTipGuide(guideId);
            break;
         case 39: {
            CityBuilding building = GameActivity.instance.getGameState().getMapLayer().findItemAt(0, 0);
            step = !BuildQueueManager.getInstance().isFull() && building != null ? new TroopGuide(guideId, building) : null;
            break;
         }
         case 40: {
            CityBuilding building = GameActivity.instance.getGameState().getMapLayer().findItemAt(0, 0);
            step = !BuildQueueManager.getInstance().isFull() && building != null ? new ArmyAttackGuide(guideId, building) : null;
            break;
         }
         case 41:
            step = new TutorialTwoGuide(guideId);
            break;
         case 42:
            step = new TutorialThreeGuide(guideId);
            break;
         default:
            step = null;
            break;
         }
      }

      return step;
   }

   public static GuideManager getInstance() {
      if(instance == null) {
         instance = new GuideManager();
      }

      return instance;
   }

   @Override
   public final void onResult(ProtocolRequest request) {
      // Only the replies to 10001 and 10006 are handled; other protocol ids fall to the empty
      // default.
      switch(request.protocolId) {
      case 10001: {
         ItemSlotList slotList = (ItemSlotList)NetworkManager.getInstance().createRequest(10001);
         // Triggers come from the slot list's cache under key 0; a missing list leaves nothing to
         // do.
         ArrayList triggers = (ArrayList)slotList.cache.get(Byte.valueOf((byte)0).byteValue());
         if(triggers != null) {
            int size = triggers.size();

            for(int i = 0; i < size; ++i) {
               MemberRank trigger = (MemberRank)triggers.get(i);
               if(trigger != null) {
                  boolean shown = false;
                  // Only star-0 triggers start guides here, mapping ids 51, 72 and 139 to guides
                  // 5, 15 and 20.
                  if(trigger.star == 0) {
                     switch(trigger.id) {
                     case 51: {
                        GuideStep step = createStep(5);
                        if(step != null) {
                           GuideOverlay.getInstance().show(step, true);
                           shown = true;
                        }
                        break;
                     }
                     case 72: {
                        GuideStep step = createStep(15);
                        if(step != null) {
                           GuideOverlay.getInstance().show(step, true);
                           shown = true;
                        }
                        break;
                     }
                     case 139: {
                        GuideStep step = createStep(20);
                        if(step != null) {
                           GuideOverlay.getInstance().show(step, true);
                           shown = true;
                        }
                        break;
                     }
                     default:
                        break;
                     }
                  }

                  // At most one guide is shown per reply: the scan stops at the first trigger
                  // whose step was created, while a null step lets it go on to the next trigger.
                  if(shown) {
                     break;
                  }
               }
            }
         }
         break;
      }
      case 10006: {
         CityInfo cityInfo = (CityInfo)NetworkManager.getInstance().createRequest(10006);
         ArrayList entries = cityInfo.entries;
         int size = entries.size();
         // Every non-null entry is handled in order, so one reply can hand several steps to the
         // overlay.
         if(size > 0) {
            for(int i = 0; i < size; ++i) {
               MemberRank trigger = (MemberRank)entries.get(i);
               if(trigger != null) {
                  this.handleTrigger(trigger);
               }
            }
         } else {
            // An empty trigger list closes the task panel and shows guide 32, passing false as the
            // second argument.
            MainUiManager.getInstance().destroyTaskPanel();
            GuideOverlay overlay = GuideOverlay.getInstance();
            getInstance();
            overlay.show(createStep(32), false);
         }
         break;
      }
      default:
         break;
      }

   }

   public final void handleTrigger(MemberRank trigger) {
      // Star 1 only refreshes the task panel, and star 0 maps the trigger id to a guide id; any
      // other star is ignored. A null from createStep is passed to show as it is.
      if(trigger.star == 1) {
         MainUiManager.getInstance().updateTaskPanel();
      } else if(trigger.star == 0) {
         switch(trigger.id) {
         case 7:
            GuideOverlay.getInstance().show(createStep(1), true);
            break;
         case 8:
            GuideOverlay.getInstance().show(createStep(3), true);
            break;
         case 20:
            GuideOverlay.getInstance().show(createStep(2), true);
            break;
         case 21:
            GuideOverlay.getInstance().show(createStep(39), true);
            break;
         case 22:
            GuideOverlay.getInstance().show(createStep(40), true);
            break;
         case 32:
            // Shows a loading overlay and asks for 8005; GuideRequestCallback hides the overlay
            // and chooses between guides 13 and 4.
            GameActivity.instance.showLoadingOverlay();
            NetworkManager.getInstance().sendByIdsFlagged(false, new GuideRequestCallback(this), new int[]{8005});
            break;
         case 89:
            GuideOverlay.getInstance().show(createStep(9), true);
            break;
         case 90:
            GuideOverlay.getInstance().show(createStep(8), true);
            break;
         case 95:
            // Guide 26 is shown with false as the second argument, unlike the other triggers in
            // this switch.
            GuideOverlay.getInstance().show(createStep(26), false);
            break;
         case 105:
            GuideOverlay.getInstance().show(createStep(7), true);
            break;
         case 6022:
            GuideOverlay.getInstance().show(createStep(23), true);
            break;
         case 6023:
            GuideOverlay.getInstance().show(createStep(27), true);
            break;
         default:
            break;
         }
      }

   }

   public final void checkGuide() {
      // Does nothing while a guide is active.
      if(!GuideOverlay.isActive()) {
         // A pending battle-list step is followed by guide 4 only once loading has ended and no
         // popup is shown; until then control falls through to the server request.
         if(this.currentStep instanceof GuideStepBattleList
               && !GameActivity.instance.isLoading()
               && !PopupManager.isShown()) {
            GuideOverlay overlay = GuideOverlay.getInstance();
            getInstance();
            overlay.show(createStep(4), true);
            // Clearing the field makes the follow-up happen once.
            this.currentStep = null;
            return;
         }

         // Asks for the trigger list again; the reply arrives in onResult under id 10006.
         NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{10006});
      }

   }
}
