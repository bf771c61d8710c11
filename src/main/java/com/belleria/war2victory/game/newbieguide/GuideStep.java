/*
 * Base for tutorial steps: subclasses supply the per-step actions, texts and anchor checks. The
 * base keeps the index, the highlight rectangle and the arrow position, which other code reads
 * through the public fields. The three anchor helpers fill bounds and anchorX/anchorY from a map
 * building, a city-menu button or an Android view, and placeArrow derives arrowX/arrowY from that
 * anchor. sendGuideProgress reports a guide type and a progress byte to the server through request
 * 1018.
 */
package com.belleria.war2victory.game.newbieguide;

import android.graphics.Rect;
import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.protocol2.OptionProtocol;

// A tutorial sequence; advance() walks it through steps 1..maxStep.
public abstract class GuideStep {
   public int startTextId;
   public int currentTextId;
   protected int stepIndex;
   public int anchorX;
   public int anchorY;
   public int arrowX;
   public int arrowY;
   protected boolean started;
   protected boolean done;
   protected int maxStep;
   public boolean blocking = true;
   protected int guideId;
   /**
    * Highlight rectangle in screen pixels; it is created once and overwritten in place by the
    * anchor helpers.
    */
   public Rect bounds;

   protected GuideStep(int guideId) {
      this.guideId = guideId;
      this.bounds = new Rect();
   }

   /**
    * Fills request 1018 with the type and progress and sends it with no callback, so no reply is
    * handled here.
    */
   public static void sendGuideProgress(byte guideType, byte progress) {
      ((OptionProtocol)NetworkManager.getInstance().createRequest(1018)).setFlags(guideType, progress);
      NetworkManager.getInstance().sendByIdsFlagged(true, (ProtocolCallback)null, new int[]{1018});
   }

   public static CityMenu getCityPanel() {
      return GameActivity.instance.getGameState().getCityLayer().pendingAnimation;
   }

   public static void refreshGameView() {
      GameActivity.instance.getGameState().getCityLayer().update();
   }

   protected abstract void runStep();

   public abstract int checkStepState();

   protected abstract void prepareStep();

   public abstract void onStepEnd();

   /**
    * finish moves the index past maxStep first, so any later advance does nothing.
    */
   public void skip() {
      this.finish();
      this.onStepEnd();
   }

   // Positions the arrow relative to the anchor point; the direction picks the offset.
   public final void placeArrow(int direction) {
      // E.g. anchor (500, 300) with direction 2 puts the arrow at (300, 450); direction 4 and any
      // other unlisted value fall to the last branch, giving (90, 200).
      if(direction == 1) {
         this.arrowX = this.anchorX - 410;
         this.arrowY = this.anchorY + 40;
      } else if(direction == 3) {
         this.arrowX = this.anchorX + 10;
         this.arrowY = this.anchorY + 40;
      } else if(direction == 2) {
         this.arrowX = this.anchorX - 200;
         this.arrowY = this.anchorY + 150;
      } else if(direction == 0) {
         this.arrowX = this.anchorX - 200;
         this.arrowY = this.anchorY - 100;
      } else {
         this.arrowX = this.anchorX - 410;
         this.arrowY = this.anchorY - 100;
      }

   }

   protected final void anchorToCell(CityBuilding building) {
      int width = building.getWidth();
      int height = building.getHeight();
      // The game view is updated before the building's screen position is read.
      refreshGameView();
      int centerX = building.getScreenX() + width / 2;
      int centerY = building.getScreenY() + height / 2;
      boolean anchored;
      // Anchors only with a positive center and positive size, e.g. screen (40, 60) and size 101 x
      // 50 give center (90, 85), half sizes 50 and 25 and bounds (40, 60, 140, 110).
      if(centerX > 0 && centerY > 0 && width > 0 && height > 0) {
         // The overlay is brought to the front only once stepIndex is past 0.
         if(this.stepIndex > 0) {
            GuideOverlay.getInstance().bringFront();
         }

         this.anchorX = centerX;
         this.anchorY = centerY;
         int halfWidth = width >> 1;
         int halfHeight = height >> 1;
         this.bounds.left = this.anchorX - halfWidth;
         this.bounds.top = this.anchorY - halfHeight;
         this.bounds.right = halfWidth + this.anchorX;
         this.bounds.bottom = halfHeight + this.anchorY;
         anchored = true;
      } else {
         anchored = false;
      }

      if(anchored) {
         this.placeArrow(2);
      }

   }

   protected final void anchorToPanelItem(CityBuilding building, int buttonIndex) {
      // Scrolls the city layer to the building and reads the button rect from the layer's city
      // menu. Unlike the other helpers it anchors with no size or position check and always places
      // the arrow, e.g. rect (100, 200) sized 80 x 40 gives anchor (140, 220).
      GameActivity.instance.getGameState().getCityLayer().scrollToItem(building, building.getStatusCode());
      Rect buttonRect = GameActivity.instance.getGameState().getCityLayer().pendingAnimation.getButtonBounds(buttonIndex);
      int left = buttonRect.left;
      int top = buttonRect.top;
      int width = buttonRect.width();
      int height = buttonRect.height();
      if(this.stepIndex > 0) {
         GuideOverlay.getInstance().bringFront();
      }

      this.bounds.left = left;
      this.bounds.top = top;
      this.bounds.right = left + width;
      this.bounds.bottom = top + height;
      this.anchorX = left + (width >> 1);
      this.anchorY = top + (height >> 1);
      this.placeArrow(2);
   }

   /**
    * Returns true only for a non-null view with positive size and a non-negative on-screen
    * position. bringFront runs before the position check, so it can happen even when false is
    * returned, and placing the arrow is left to the caller.
    */
   public final boolean anchorToView(View view) {
      boolean anchored = false;
      if(view != null) {
         int width = view.getWidth();
         int height = view.getHeight();
         if(width > 0 && height > 0) {
            if(this.stepIndex > 0) {
               GuideOverlay.getInstance().bringFront();
            }

            int[] location = new int[2];
            view.getLocationOnScreen(location);
            if(location[0] >= 0 && location[1] >= 0) {
               this.bounds.left = location[0];
               this.bounds.top = location[1];
               this.bounds.right = location[0] + width;
               this.bounds.bottom = location[1] + height;
               this.anchorX = this.bounds.left + (this.bounds.width() >> 1);
               this.anchorY = this.bounds.top + (this.bounds.height() >> 1);
               anchored = true;
            }
         }
      }

      return anchored;
   }

   public final void advance() {
      if(!this.done) {
         // prepareStep sees the old index and runStep the new one; done is set once the index
         // passes maxStep, so with maxStep 3 the fourth call moves to 4 and finishes.
         this.prepareStep();
         ++this.stepIndex;
         this.runStep();
         if(this.stepIndex > this.maxStep) {
            this.done = true;
         }
      }

   }

   public final int getGuideId() {
      return this.guideId;
   }

   public final boolean isStarted() {
      return this.started;
   }

   public final int getMaxStep() {
      return this.maxStep;
   }

   public final boolean isDone() {
      return this.done;
   }

   public final void finish() {
      this.stepIndex = this.maxStep + 1;
      this.done = true;
   }
}
