/*
 * Draws a two-sided battle on a canvas and keeps it in step with the server. onShow reads the
 * current 21001 battle record, resets the views, sets the title texts and, for a battle not yet
 * over, fills the left and right unit slots, wires three order buttons for the viewer's side and
 * registers for scheduler ticks. Each tick counts a countdown down; at zero the record is
 * requested again, and onResult passes the reply to applyBattleInfo, which rewrites scores, slot
 * counts, the result and the next countdown. draw reads these shared fields on every call, and the
 * refreshing flag holds drawing and ticking still while they change.
 */
package com.belleria.war2victory.game.battle;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belleria.framework.Scene;
import com.belleria.framework.graphics.BitmapScaler;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.activity.touch.PinchDetector;
import com.belleria.war2victory.activity.touch.TouchListener;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.city.CityDescriptionProtocol;
import com.belleria.war2victory.net.city.CityEntry;
import com.belleria.war2victory.net.city.CityInfoProtocol;
import com.belleria.war2victory.net.city.CityNameProtocol;
import com.belleria.war2victory.net.city.CityStatusProtocol;
import com.belleria.war2victory.protocol.city.PlayerListResponse;
import com.belleria.war2victory.game.newbieguide.GuideOverlay;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.BitmapUtil;
import com.belleria.war2victory.util.ScreenConfig;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as a framework scene, the callback for its own network requests, a touch listener and an
 * Observer of the tick scheduler, so one instance receives draw calls, replies, touches and ticks.
 */
public final class BattlePanel implements Scene, ProtocolCallback, TouchListener, Observer {
   @Override
   public final void draw(Canvas canvas, Paint layerPaint) {
      if(!this.refreshing) {
         if(this.drawFrames <= this.drawDelay) {
            // Bounds come from the current view sizes. They are recomputed on several frames
            // because the views may not have their final size yet. updateBounds resets the right
            // edge first, so the shrinking below never adds up across frames.
            this.updateBounds();
            // sideWidth is measured once, and only after the info bar has a height. It is the
            // width of a defense icon scaled so its height is a twentieth of the bounds height.
            // Example: a bounds height of 400 gives 400 / 20 = 20 by integer division; a 40 px
            // tall icon then scales by 0.5, and an 60 px wide icon gives sideWidth 30.
            if(this.sideWidth == 0 && this.bounds.top > 0) {
               Bitmap unitIcon = ImageLoader.loadImage(MapUtil.buildDefensePath(1, 0), ImageCategory.battlefield);
               float iconScale = (float)(this.bounds.height() / 20) / (float)unitIcon.getHeight();
               this.sideWidth = BitmapScaler.scale(unitIcon, iconScale, iconScale).getWidth();
               ImageLoader.recycleImage(MapUtil.buildDefensePath(1, 0));
               BitmapUtil.recycleBitmap((Bitmap)null);
            }

            // The flag is scaled to the full bounds height and cached until reset; the loader's
            // copy of the source is released right after scaling.
            if(this.flagBitmap == null) {
               Bitmap flagSource = ImageLoader.loadResource(DrawableIds.battle_flag);
               float flagScale = (float)this.bounds.height() / (float)flagSource.getHeight();
               this.flagBitmap = BitmapScaler.scale(flagSource, flagScale, flagScale);
               ImageLoader.recycleImageById(DrawableIds.battle_flag);
            }

            // These shrink the battle area from the right to leave a column for the secondary
            // slots and a strip for the flag, which is later drawn at bounds.right.
            if(this.hasSecondary) {
               this.bounds.right -= this.sideWidth;
            }

            if(this.hasFlag && this.flagBitmap != null) {
               this.bounds.right -= this.flagBitmap.getWidth();
            }

            ++this.drawFrames;
         }

         // The background is drawn even on frames where the overlays below are still held back, so
         // the screen is never blank once the image has loaded.
         Bitmap background = this.loadBackground();
         if(background != null) {
            canvas.drawBitmap(background, 0.0F, 0.0F, this.paint);
         }

         if(this.drawFrames >= this.drawDelay) {
            this.paint.setTextSize(40.0F);
            this.paint.setColor(-1);
            // The score total is centred across the full screen width (screenMax) and drawn 80 px
            // above the bottom of the bounds, in white at size 40.
            canvas.drawText(this.summaryText, ((float)ScreenConfig.screenMax - this.paint.measureText(this.summaryText)) / 2.0F, (float)(this.bounds.bottom - 80), this.paint);
            this.paint.setTextSize(10.0F);
            this.paint.setColor(-1);

            // Only slots flagged shown draw themselves; the other array entries stay unused for
            // this battle.
            for(int index = 0; index < this.leftUnits.length; ++index) {
               ArmyItem slot = this.leftUnits[index];
               if(slot.shown) {
                  slot.draw(canvas);
               }
            }

            this.paint.setColor(-1);

            for(int index = 0; index < this.rightUnits.length; ++index) {
               ArmyItem slot = this.rightUnits[index];
               if(slot.shown) {
                  slot.draw(canvas);
               }
            }

            // The flag is drawn only while the flag unit still has a positive count. It sits just
            // right of the shrunken bounds, in the strip reserved for it during layout.
            if(this.hasFlag && this.flagValue > 0 && this.flagBitmap != null) {
               canvas.drawBitmap(this.flagBitmap, (float)this.bounds.right, (float)this.bounds.top, this.paint);
               // grey out the part of the flag that has already been lost
               if(this.flagValue < peakCount) {
                  // The lost share of peakCount sets how many rows from the top are redrawn
                  // through the grey paint. Example: peakCount 100, flagValue 25, flag height 200
                  // gives (75 / 100) * 200 = 150, so the top 150 px turn grey.
                  int lostHeight = (int)((float)(peakCount - this.flagValue) / (float)peakCount * (float)this.flagBitmap.getHeight());
                  this.srcRect.left = 0;
                  this.srcRect.top = 0;
                  this.srcRect.right = this.flagBitmap.getWidth();
                  this.srcRect.bottom = lostHeight;
                  this.dstRect.left = this.bounds.right;
                  this.dstRect.top = this.bounds.top;
                  this.dstRect.right = this.bounds.right + this.flagBitmap.getWidth();
                  this.dstRect.bottom = lostHeight + this.bounds.top;
                  canvas.drawBitmap(this.flagBitmap, this.srcRect, this.dstRect, UiUtils.getGrayPaint());
               }
            }

            // Front lines are drawn only until the battle ends. Viewer side 0 gets a red line
            // measured from the left edge; any other side gets a blue line measured from the right
            // edge.
            if(!this.finished) {
               if(this.battleInfo.ownerId == 0) {
                  if(this.leftUnitSum > 0) {
                     this.paint.setColor(-65536);
                     // The line sits at the score the left side has lost, scaled to the bounds
                     // width. Example: maxScore 1000, leftScore 750, width 800 gives 250 / 1000 *
                     // 800 = 200 px, which is then clamped between sideWidth and maxX.
                     int lineX = (int)((float)(this.maxScore - this.leftScore) / (float)this.maxScore * (float)this.bounds.width());
                     if(lineX < this.sideWidth) {
                        lineX = this.sideWidth;
                     }

                     int maxX;
                     // With no own right units there is no right column to avoid, so the line may
                     // run up to the last pixel inside the width.
                     if(this.rightUnitSum > 0) {
                        maxX = this.bounds.width() - this.sideWidth;
                     } else {
                        maxX = this.bounds.width() - 1;
                     }

                     if(lineX >= maxX) {
                        lineX = maxX;
                     }

                     canvas.drawLine((float)(lineX + this.bounds.left), (float)this.bounds.top, (float)(lineX + this.bounds.left), (float)this.bounds.bottom, this.paint);
                  }
               } else if(this.rightUnitSum > 0) {
                  this.paint.setColor(-16776961);
                  // This line is measured as rightScore's share of the width, counted back from
                  // bounds.right. It uses the same clamps as the left line, with the full width as
                  // the cap when the left side has no units.
                  int lineX = (int)((float)this.rightScore / (float)this.maxScore * (float)this.bounds.width());
                  if(lineX < this.sideWidth) {
                     lineX = this.sideWidth;
                  }

                  int maxX;
                  if(this.leftUnitSum > 0) {
                     maxX = this.bounds.width() - this.sideWidth;
                  } else {
                     maxX = this.bounds.width();
                  }

                  if(lineX >= maxX) {
                     lineX = maxX;
                  }

                  canvas.drawLine((float)(this.bounds.right - lineX), (float)this.bounds.top, (float)(this.bounds.right - lineX), (float)this.bounds.bottom, this.paint);
               }

               // Labelled block: each break ends the focus drawing early, but the countdown below
               // still runs. A focused unit with no count left is dropped. One in state 1 draws
               // nothing.
               focusDraw: {
                  if(this.focusUnit != null && this.focusUnit.count <= 0) {
                     this.focusUnit = null;
                  } else if(this.focusUnit != null && this.focusUnit.state != 1) {
                     // Slots are stacked with equal icon heights, so slotIndex times the icon
                     // height plus bounds.top gives the row of the ghost icon.
                     int iconY = this.focusUnit.iconBitmap.getHeight() * this.focusUnit.slotIndex + this.bounds.top;
                     // unitScale is pixels per score point. Example: width 800 and maxScore 1000
                     // give 0.8, so a unit total of 50 moves the icon by 40 px.
                     float unitScale = (float)this.bounds.width() / (float)this.maxScore;
                     int moveOffset = (int)(this.focusUnit.total * unitScale);
                     // Left-side unit: state 0 shifts the ghost icon right by moveOffset, and
                     // state 2 shifts it left. The checks inside skip drawing when both scores are
                     // level at this unit's score (state 0), or when the left has no score left to
                     // lose (state 2).
                     if(this.focusUnit.side == 0) {
                        this.paint.setColor(-65536);
                        int iconX = this.focusUnit.posX;
                        int remaining = this.maxScore - this.focusUnit.score;
                        if(this.focusUnit.state == 0) {
                           iconX += moveOffset;
                           if(this.leftScore == this.rightScore && this.focusUnit.score == this.leftScore) {
                              break focusDraw;
                           }
                        } else if(this.focusUnit.state == 2) {
                           iconX -= moveOffset;
                           if(remaining <= 0) {
                              break focusDraw;
                           }
                        }

                        int iconWidth = this.focusUnit.iconBitmap.getWidth();
                        // limitX is the right side's front in pixels; the icon is pushed back so
                        // its right edge stays on or left of it. Example: bounds.right 800,
                        // rightScore 250, scale 0.8 gives 600, so a 40 px icon at 580 moves to
                        // 560. It is then clamped to be non-negative.
                        int limitX = this.bounds.right - (int)((float)this.rightScore * unitScale);
                        if(iconX + iconWidth > limitX) {
                           iconX = limitX - iconWidth;
                        }

                        if(iconX < 0) {
                           iconX = 0;
                        }

                        // The ghost icon is half transparent. Alpha is set back to 255 because the
                        // same paint draws the slots and text on later calls.
                        this.paint.setAlpha(120);
                        canvas.drawBitmap(this.focusUnit.iconBitmap, (float)iconX, (float)iconY, this.paint);
                        this.paint.setAlpha(255);
                        // The earlier path effect is saved and put back so the dashes do not leak
                        // into later drawing with this shared paint.
                        PathEffect previousEffect = this.paint.getPathEffect();
                        this.paint.setPathEffect(dashEffect);
                        // rangeWidth is the unit's round value in pixels. A dashed vertical line
                        // marks that reach beyond the icon's right edge, and a dashed horizontal
                        // line joins it at the icon's mid height.
                        int rangeWidth = (int)(unitScale * (float)this.focusUnit.round);
                        int iconRight = iconX + iconWidth;
                        canvas.drawLine((float)(iconRight + rangeWidth), (float)this.bounds.top, (float)(iconRight + rangeWidth), (float)this.bounds.bottom, this.paint);
                        int centerY = this.focusUnit.iconBitmap.getHeight() / 2 + iconY;
                        canvas.drawLine((float)iconRight, (float)centerY, (float)(iconRight + rangeWidth), (float)centerY, this.paint);
                        this.paint.setPathEffect(previousEffect);
                     } else {
                        // Right-side unit, mirrored: blue, state 0 shifts left and state 2 shifts
                        // right. Drawing is skipped on a level score at this unit's score, or when
                        // the unit's own score is zero or less in state 2. The reach lines extend
                        // to the left of the icon.
                        this.paint.setColor(-16776961);
                        int score = this.focusUnit.score;
                        int iconX = this.focusUnit.posX;
                        if(this.focusUnit.state == 0) {
                           iconX -= moveOffset;
                           if(this.leftScore == this.rightScore && this.focusUnit.score == this.rightScore) {
                              break focusDraw;
                           }
                        } else if(this.focusUnit.state == 2) {
                           iconX += moveOffset;
                           if(score <= 0) {
                              break focusDraw;
                           }
                        }

                        // limitX is the left side's front plus bounds.left; the icon may not cross
                        // to the left of it. It is also capped at width minus sideWidth, a value
                        // not offset by bounds.left.
                        int limitX = (int)((float)(this.maxScore - this.leftScore) * unitScale) + this.bounds.left;
                        if(iconX < limitX) {
                           iconX = limitX;
                        }

                        if(iconX > this.bounds.width() - this.sideWidth) {
                           iconX = this.bounds.width() - this.sideWidth;
                        }

                        this.paint.setAlpha(120);
                        canvas.drawBitmap(this.focusUnit.iconBitmap, (float)iconX, (float)iconY, this.paint);
                        this.paint.setAlpha(255);
                        PathEffect previousEffect = this.paint.getPathEffect();
                        this.paint.setPathEffect(dashEffect);
                        int rangeWidth = (int)((float)this.focusUnit.round * unitScale);
                        canvas.drawLine((float)(iconX - rangeWidth), (float)this.bounds.top, (float)(iconX - rangeWidth), (float)this.bounds.bottom, this.paint);
                        int centerY = this.focusUnit.iconBitmap.getHeight() / 2 + iconY;
                        canvas.drawLine((float)iconX, (float)centerY, (float)(iconX - rangeWidth), (float)centerY, this.paint);
                        this.paint.setPathEffect(previousEffect);
                     }
                  }
               }

               // Large red digits appear only in the last five seconds. They are centred across
               // the screen width and placed around the middle of screenMin, shifted by the text
               // size.
               if(this.countdown > 0 && this.countdown <= 5) {
                  this.paint.setColor(-65536);
                  this.paint.setTextSize(30.0F);
                  String countdownValue = String.valueOf(this.countdown);
                  canvas.drawText(countdownValue, ((float)ScreenConfig.screenMax - this.paint.measureText(countdownValue)) / 2.0F, ((float)ScreenConfig.screenMin + this.paint.getTextSize()) / 2.0F, this.paint);
               }
            }

            if(this.finished) {
               int battleResult = this.result;
               // The result image is loaded lazily from the result code: 1 loads the win image, 2
               // the loss image and 3 the draw image. Any other code leaves it null, so nothing is
               // drawn.
               if(this.resultBitmap == null) {
                  if(battleResult == 1) {
                     this.resultBitmap = ImageLoader.loadImage("battle_win", ImageCategory.battlefield);
                  } else if(battleResult == 2) {
                     this.resultBitmap = ImageLoader.loadImage("battle_lose", ImageCategory.battlefield);
                  } else if(battleResult == 3) {
                     this.resultBitmap = ImageLoader.loadImage("battle_draw", ImageCategory.battlefield);
                  }
               }

               Bitmap resultImage = this.resultBitmap;
               if(resultImage != null) {
                  // The shift by one halves the spare space: (screenMax - width) >> 1, which
                  // centres the image on the screen.
                  canvas.drawBitmap(resultImage, (float)(ScreenConfig.screenMax - resultImage.getWidth() >> 1), (float)(ScreenConfig.screenMin - resultImage.getHeight() >> 1), this.paint);
                  return;
               }
            }
         }

      }
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      // Action 1 is ACTION_UP: lifting a finger anywhere hides both side panels. The event is
      // always reported as consumed.
      if(event.getAction() == 1) {
         this.leftPanel.setVisibility(8);
         this.rightPanel.setVisibility(8);
      }

      return true;
   }

   /**
    * Folds a battle record into the panel. It is called from onShow with the first record and from
    * onResult with each new 21001 reply. A null record changes nothing.
    */
   private final void applyBattleInfo(CityInfoProtocol info) {
      if(info != null) {
         // While refreshing is true, draw and the tick countdown both stand still, so neither
         // sees half-updated counts.
         this.refreshing = true;
         this.leftScore = info.wallLevel;
         this.rightScore = info.defense;
         ArrayList leftEntries = info.entries;
         int leftSum = 0;
         if(leftEntries != null) {
            int size = leftEntries.size();
            for(int index = 0; index < size; ++index) {
               CityEntry entry = (CityEntry)leftEntries.get(index);
               int unitId = entry.unitId;
               // Left entries count only when their unit id maps to terrain type 1. The slot each
               // one updates is chosen by MapUtil.lookupIndex, so two entries with one index land
               // in the same slot.
               if(MapUtil.getTerrainType(unitId) == 1) {
                  int slotIndex = MapUtil.lookupIndex(unitId);
                  this.leftUnits[slotIndex].update(entry);
                  leftSum = entry.count + leftSum;
               }
            }
         }

         // On the right, types 1 and 2 both count toward rightSum for the end check, but only type
         // 1 goes into rightOwnSum. Type 3 is the flag unit, which updates its slot and the flag
         // values without counting. Any other type is ignored.
         ArrayList rightEntries = info.slots;
         int rightOwnSum = 0;
         int rightSum = 0;
         if(rightEntries != null) {
            int size = rightEntries.size();
            for(int index = 0; index < size; ++index) {
               CityEntry entry = (CityEntry)rightEntries.get(index);
               int unitId = entry.unitId;
               byte type = MapUtil.getTerrainType(unitId);
               if(type != 1 && type != 2) {
                  if(type == 3) {
                     int slotIndex = MapUtil.lookupIndex(unitId);
                     this.rightUnits[slotIndex].update(entry);
                     // peakCount is static, so it is shared by every panel. It latches the first
                     // flag count seen while it is zero and clears when the flag count hits zero.
                     // Example: counts 100, then 40, then 0 give peak 100 with flagValue 40, then
                     // a reset.
                     if(peakCount == 0) {
                        peakCount = entry.count;
                     }

                     this.flagValue = entry.count;
                     if(this.flagValue == 0) {
                        peakCount = 0;
                     }
                  }
               } else {
                  int slotIndex = MapUtil.lookupIndex(unitId);
                  this.rightUnits[slotIndex].update(entry);
                  rightSum += entry.count;
                  if(type == 1) {
                     rightOwnSum = entry.count + rightOwnSum;
                  }
               }
            }
         }

         // rightUnitSum holds only own right units and drives the clamps in draw; the wider
         // rightSum is used only for the end check below.
         this.leftUnitSum = leftSum;
         this.rightUnitSum = rightOwnSum;
         // The battle ends only when the server marks it over and one side has nothing left.
         // Equal totals make a draw. Otherwise the larger side wins, and the result is turned into
         // a win or a loss from the viewer's side. Any side other than 0 is treated as the right
         // side.
         if(!this.finished && info.active && (leftSum == 0 || rightSum == 0)) {
            this.finished = true;
            // Example: leftSum 0 and rightSum 12 with ownerId 0 make the right side larger, so
            // result becomes 2; with ownerId 1 the same sums give 1.
            if(leftSum == rightSum) {
               this.result = 3;
            } else if(leftSum > rightSum) {
               if(info.ownerId == 0) {
                  this.result = 1;
               } else {
                  this.result = 2;
               }
            } else if(info.ownerId == 0) {
               this.result = 2;
            } else {
               this.result = 1;
            }
         }

         // A level of 40 or more, or rank 1, forces a draw. These checks run after the win or loss
         // check, so they override a result already set there.
         if(info.level >= 40) {
            this.finished = true;
            this.result = 3;
         }

         if(info.rank == 1) {
            this.finished = true;
            this.result = 3;
         }

         if(!this.finished) {
            // round keeps the server level, while the label shows the next round: level 3 is
            // formatted with 4.
            this.round = info.level;
            int nextRound = this.round + 1;
            String roundLabel = String.format(GameActivity.instance.getResources().getText(StringIds.battle_round).toString(), new Object[]{Integer.valueOf(nextRound)});
            this.roundText.setText(roundLabel);
            // flags is read as milliseconds and becomes whole seconds plus three. Example: 12000
            // gives 12, so countdown becomes 15. A value under 1000 leaves the old countdown in
            // place.
            int remainingSeconds = info.flags / 1000;
            if(remainingSeconds > 0) {
               this.countdown = remainingSeconds;
               this.countdown += 3;
            }
         }

         if(this.finished) {
            // Once finished, both side buttons are disabled. A loss with loyalty 2, when the 2001
            // record reports a player count of 1, also asks the activity for a server notice.
            this.prevButton.setEnabled(false);
            this.nextButton.setEnabled(false);
            if(this.result == 2 && info.loyalty == 2 && ((PlayerListResponse)NetworkManager.getInstance().createRequest(2001)).playerCount == 1) {
               GameActivity.instance.requestServerNotice();
            }
         }

         // Cleared only after every field is written, so draw and the tick handler resume on a
         // consistent state.
         this.refreshing = false;
      }

   }

   // sends an order for the focused unit to the server
   static void sendOrder(BattlePanel panel, int order) {
      // Sends order value order for the focused unit as request 21002, with the panel's timestamp
      // as city id. focusUnit must not be null, as its armyId is read twice. The reply returns to
      // onResult, which sets the unit's state; the loading overlay is shown first.
      GameActivity.instance.showLoadingOverlay();
      CityStatusProtocol request = (CityStatusProtocol)NetworkManager.getInstance().createRequest(21002);
      request.cityId = panel.timestamp;
      request.type = panel.focusUnit.armyId;
      request.value = order;
      request.extra = panel.focusUnit.armyId;
      NetworkManager.getInstance().sendByIdsFlagged(false, panel, new int[]{21002});
   }

   /**
    * Returns the cached full-screen background and loads it on first use. kind 1 gives
    * battlefield2, 3 gives battlecity2, 4 gives battlecity1, and 2 or any other value gives
    * battlefield1. If loading fails it returns null and tries again on the next call.
    */
   private Bitmap loadBackground() {
      if(this.backgroundBitmap == null) {
         int mapType = this.battleInfo.kind;
         String imageName;
         if(mapType != 1) {
            if(mapType != 2) {
               if(mapType != 3) {
                  if(mapType != 4) {
                     imageName = "battlefield1";
                  } else {
                     imageName = "battlecity1";
                  }
               } else {
                  imageName = "battlecity2";
               }
            } else {
               imageName = "battlefield1";
            }
         } else {
            imageName = "battlefield2";
         }

         Bitmap source = ImageLoader.loadImage(imageName, ImageCategory.battlefield);
         if(source != null) {
            // Scaled to exactly screenMax by screenMin, which stretches the source if its ratio
            // differs. The loader's copy is then released.
            this.backgroundBitmap = BitmapScaler.scaleTo(source, ScreenConfig.screenMax, ScreenConfig.screenMin);
            ImageLoader.recycleImage(imageName);
         }
      }

      return this.backgroundBitmap;
   }

   private void updateBounds() {
      // The battle area runs from under the info bar to the screen bottom, between the two slot
      // lists with a 10 px gap beside each. The right edge is always rebuilt here before draw
      // shrinks it.
      this.bounds.top = this.infoBar.getHeight();
      this.bounds.left = this.leftList.getWidth() + 10;
      this.bounds.right = ScreenConfig.screenMax - this.rightList.getWidth() - 10;
      this.bounds.bottom = ScreenConfig.screenMin;
   }

   /**
    * Empties both lists and all 45 slots and hides the side panels. It forgets the order buttons,
    * frees the cached background and flag so the next battle rescales them, and clears the
    * countdown and its text.
    */
   private final void reset() {
      this.leftList.removeAllViews();
      this.rightList.removeAllViews();
      ArmyItem[] slots = this.leftUnits;
      int count = slots.length;

      int index;
      for(index = 0; index < count; ++index) {
         slots[index].clear();
      }

      slots = this.rightUnits;
      count = slots.length;

      for(index = 0; index < count; ++index) {
         slots[index].clear();
      }

      this.leftPanel.setVisibility(8);
      this.rightPanel.setVisibility(8);
      this.firstButton = null;
      this.secondButton = null;
      this.thirdButton = null;
      if(this.backgroundBitmap != null) {
         this.backgroundBitmap.recycle();
         this.backgroundBitmap = null;
      }

      if(this.flagBitmap != null) {
         this.flagBitmap.recycle();
         this.flagBitmap = null;
      }

      this.focusUnit = null;
      this.countdown = 0;
      this.countdownText.setText("");
   }

   @Override
   public final void onShow() {
      // Takes the current 21001 record from NetworkManager. If there is none, the panel keeps
      // whatever state it had.
      CityInfoProtocol info = (CityInfoProtocol)NetworkManager.getInstance().createRequest(21001);
      if(info != null) {
         // refreshing stays true through setup, so draw shows nothing while slots and bitmaps are
         // rebuilt.
         this.refreshing = true;
         this.reset();
         this.hasSecondary = false;
         this.hasFlag = false;
         this.battleInfo = info;
         this.loadBackground();
         Resources resources = GameActivity.instance.getResources();
         // For side 0, the title is the viewer's own label and the subtitle names the opponent
         // from cityName. For side 1, the title names the opponent from governor and the subtitle
         // is the viewer's own label. A null or empty name shows "--"; other side values leave
         // both texts unchanged.
         if(info.ownerId == 0) {
            String leftName = info.cityName;
            this.titleText.setText(StringIds.battle_left_self);
            if(leftName != null && !leftName.equals("")) {
               String subtitle = String.format(resources.getText(StringIds.battle_right_name).toString(), new Object[]{leftName});
               this.subtitleText.setText(subtitle);
            } else {
               String subtitle = String.format(resources.getText(StringIds.battle_right_name).toString(), new Object[]{"--"});
               this.subtitleText.setText(subtitle);
            }
         } else if(info.ownerId == 1) {
            String rightName = info.governor;
            if(rightName != null && !rightName.equals("")) {
               String title = String.format(resources.getText(StringIds.battle_left_name).toString(), new Object[]{rightName});
               this.titleText.setText(title);
            } else {
               String title = String.format(resources.getText(StringIds.battle_left_name).toString(), new Object[]{"--"});
               this.titleText.setText(title);
            }

            this.subtitleText.setText(StringIds.battle_right_self);
         }

         // maxScore (from morale) is the score span that draw maps onto the bounds width. The
         // summary shows that total.
         this.maxScore = info.morale;
         this.summaryText = String.format(resources.getText(StringIds.battle_score_total).toString(), new Object[]{Integer.valueOf(this.maxScore)});
         // Zeroing sideWidth and drawFrames makes draw measure the icons again and restart its
         // layout frames for this battle.
         this.sideWidth = 0;
         this.round = 0;
         this.countdown = 0;
         this.drawFrames = 0;
         this.prevButton.setEnabled(false);
         this.nextButton.setEnabled(false);
         // A battle the server marks over gets its titles, background, score and its result
         // only. No slots, order buttons or tick observer are set up, so the panel stays static.
         if(info.active) {
            this.refreshing = false;
            this.applyBattleInfo(info);
         } else {
            boolean leftOwned;
            boolean rightOwned;
            // Order buttons are wired only for the viewer's side. Side 0 enables the prev button
            // and takes the left panel's three buttons; side 1 enables the next button and takes
            // the right panel's. Any other side sets none.
            if(info.ownerId != 0 && info.ownerId != 1) {
               rightOwned = false;
               leftOwned = false;
            } else {
               if(info.ownerId == 0) {
                  this.prevButton.setEnabled(true);
                  this.firstButton = (ImageView)this.leftPanel.findViewById(ViewIds.battle_left_first);
                  this.secondButton = (ImageView)this.leftPanel.findViewById(ViewIds.battle_left_second);
                  this.thirdButton = (ImageView)this.leftPanel.findViewById(ViewIds.battle_left_third);
                  rightOwned = false;
                  leftOwned = true;
               } else if(info.ownerId == 1) {
                  this.nextButton.setEnabled(true);
                  this.firstButton = (ImageView)this.rightPanel.findViewById(ViewIds.battle_right_first);
                  this.secondButton = (ImageView)this.rightPanel.findViewById(ViewIds.battle_right_second);
                  this.thirdButton = (ImageView)this.rightPanel.findViewById(ViewIds.battle_right_third);
                  rightOwned = true;
                  leftOwned = false;
               } else {
                  rightOwned = false;
                  leftOwned = false;
               }

               // Each of the three buttons gets its own listener bound to this panel.
               this.firstButton.setOnClickListener(new ModeZeroClickListener(this));
               this.secondButton.setOnClickListener(new ModeOneClickListener(this));
               this.thirdButton.setOnClickListener(new ModeTwoClickListener(this));
            }

            this.focusUnit = null;
            // Left slots are made from type 1 entries: each gets its index, unit id and army
            // value, and is clickable only when the viewer owns the left side. Views are then
            // added by walking the array, so the list follows slot index rather than server order.
            ArrayList leftEntries = info.entries;
            if(leftEntries != null) {
               int size = leftEntries.size();
               if(size > 0) {
                  for(int index = 0; index < size; ++index) {
                     CityEntry entry = (CityEntry)leftEntries.get(index);
                     int unitId = entry.unitId;
                     if(MapUtil.getTerrainType(entry.unitId) == 1) {
                        int slotIndex = MapUtil.lookupIndex(unitId);
                        this.leftUnits[slotIndex].slotIndex = slotIndex;
                        this.leftUnits[slotIndex].armyId = unitId;
                        this.leftUnits[slotIndex].clickable = leftOwned;
                        this.leftUnits[slotIndex].setVisible(true);
                        this.leftUnits[slotIndex].setArmy(info.population);
                     }
                  }

                  int count = this.leftUnits.length;

                  for(int index = 0; index < count; ++index) {
                     if(MapUtil.getTerrainType(this.leftUnits[index].armyId) == 1 && this.leftUnits[index].shown) {
                        this.leftList.addView(this.leftUnits[index].root);
                     }
                  }
               }
            }

            // Right entries of type 1 take the viewer's clickability. Types 2 and 3 are never
            // clickable and set hasSecondary; type 3 also sets hasFlag, which reserves the flag
            // strip in draw.
            ArrayList rightEntries = info.slots;
            if(rightEntries != null) {
               int size = rightEntries.size();
               if(size > 0) {
                  for(int index = 0; index < size; ++index) {
                     CityEntry entry = (CityEntry)rightEntries.get(index);
                     int unitId = entry.unitId;
                     byte type = MapUtil.getTerrainType(entry.unitId);
                     if(type == 1) {
                        int slotIndex = MapUtil.lookupIndex(unitId);
                        this.rightUnits[slotIndex].slotIndex = slotIndex;
                        this.rightUnits[slotIndex].armyId = unitId;
                        this.rightUnits[slotIndex].clickable = rightOwned;
                        this.rightUnits[slotIndex].setVisible(true);
                        this.rightUnits[slotIndex].setArmy(info.troops);
                     } else if(type == 2) {
                        int slotIndex = MapUtil.lookupIndex(unitId);
                        this.rightUnits[slotIndex].slotIndex = slotIndex;
                        this.rightUnits[slotIndex].armyId = unitId;
                        this.rightUnits[slotIndex].clickable = false;
                        this.rightUnits[slotIndex].setVisible(true);
                        this.rightUnits[slotIndex].setArmy(info.troops);
                        this.hasSecondary = true;
                     } else if(type == 3) {
                        int slotIndex = MapUtil.lookupIndex(unitId);
                        this.rightUnits[slotIndex].slotIndex = slotIndex;
                        this.rightUnits[slotIndex].armyId = unitId;
                        this.rightUnits[slotIndex].clickable = false;
                        this.rightUnits[slotIndex].setVisible(true);
                        this.rightUnits[slotIndex].setArmy(info.troops);
                        this.hasSecondary = true;
                        this.hasFlag = true;
                     }
                  }

                  int count = this.rightUnits.length;

                  // Two passes over the right slots put the secondary and flag slots at the top of
                  // the right list and the type 1 units after them.
                  for(int index = 0; index < count; ++index) {
                     byte type = MapUtil.getTerrainType(this.rightUnits[index].armyId);
                     if((type == 2 || type == 3) && this.rightUnits[index].shown) {
                        this.rightList.addView(this.rightUnits[index].root);
                     }
                  }

                  count = this.rightUnits.length;

                  for(int index = 0; index < count; ++index) {
                     if(MapUtil.getTerrainType(this.rightUnits[index].armyId) == 1 && this.rightUnits[index].shown) {
                        this.rightList.addView(this.rightUnits[index].root);
                     }
                  }
               }
            }

            // Bounds are set now so applyBattleInfo and draw have them. The result is cleared, and
            // the panel starts taking scheduler ticks for the countdown.
            this.updateBounds();
            this.result = 0;
            TickScheduler.getInstance().registerObserver(StateCodes.BATTLE_TICK, this);
            this.refreshing = false;
            // refreshing is cleared before the call because applyBattleInfo sets and clears it on
            // its own.
            this.applyBattleInfo(info);
            // Loyalty 2 disables both side buttons even after applyBattleInfo has run.
            if(info.loyalty == 2) {
               this.prevButton.setEnabled(false);
               this.nextButton.setEnabled(false);
            }
         }
      }

   }

   /**
    * Touch-down, move, scroll, pinch, fling and cancel hooks have no body; onTouchEvent is the
    * touch method here that acts.
    */
   public final void onTouchDown(int x, int y) {
   }

   @Override
   public final int getType() {
      return 3;
   }

   /**
    * The timestamp is sent as the city id in every 21001 and 21002 request this panel makes, so it
    * must be set before the first tick reaches zero.
    */
   public final void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }

   @Override
   public final void onMove(int x, int y) {
   }

   @Override
   public final void onScroll(int x, int y) {
   }

   @Override
   public final boolean handleCommand(PinchDetector event) {
      return false;
   }

   @Override
   public final void update() {
   }

   /**
    * Clears the slots, lists and bitmaps, resets the HUD layer and frees the result image.
    */
   @Override
   public final void onHide() {
      this.reset();
      GameActivity.instance.getGameState().resetHudLayer();
      if(this.resultBitmap != null) {
         BitmapUtil.recycleBitmap(this.resultBitmap);
      }

   }

   @Override
   public final void onResult(ProtocolRequest request) {
      // Only replies with state code 1 are handled; other replies are ignored here, and the
      // loading overlay is left as it was.
      if(request.stateCode == 1) {
         if(request.protocolId == 21001) {
            CityInfoProtocol info = (CityInfoProtocol)request;
            // A reply still at the current round on an unfinished battle with rank 0 is sent
            // again, and the overlay stays up. Any other reply is applied. Example: round 4 with a
            // reply at level 4, rank 0 resends; level 5 is applied and the overlay hidden.
            if(info.level == this.round && !this.finished) {
               if(info.rank == 0) {
                  GameActivity.instance.showLoadingOverlay();
                  info.cityId = this.timestamp;
                  NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{21001});
               } else {
                  this.applyBattleInfo(info);
                  GameActivity.instance.hideLoadingOverlay();
               }
            } else {
               this.applyBattleInfo(info);
               GameActivity.instance.hideLoadingOverlay();
            }
         } else if(request.protocolId == 21002) {
            CityStatusProtocol orderRequest = (CityStatusProtocol)request;
            if(this.focusUnit != null) {
               // The focused unit takes its new state from the reply. The overlay is hidden only
               // with more than five seconds left, since the tick handler keeps it up through the
               // last five.
               this.focusUnit.setState(orderRequest.status.food);
            }
            if(this.countdown > 5) {
               GameActivity.instance.hideLoadingOverlay();
            }
         } else if(request.protocolId == 21003) {
            CityNameProtocol popupResponse = (CityNameProtocol)request;
            // An error reply shows a dialog with the returned name and hides the overlay.
            RequestDialog errorPopup = new RequestDialog(this, popupResponse.name);
            GameActivity activity = GameActivity.instance;
            PopupManager.show(errorPopup);
            GameActivity.instance.hideLoadingOverlay();
         } else if(request.protocolId == 21004) {
            // Stops ticks and leaves the screen before the description popup is shown, the same
            // teardown detach performs.
            TickScheduler.getInstance().deleteObserver(this);
            GameActivity.instance.popScreen();
            CityDescriptionProtocol dialogResponse = (CityDescriptionProtocol)request;
            GameActivity activity = GameActivity.instance;
            PopupManager.show(new TextPopup(GameActivity.instance, dialogResponse.description));
            GameActivity.instance.hideLoadingOverlay();
         }
      }

   }

   /**
    * Stops the tick updates and pops the screen. No popup is shown.
    */
   public final void detach() {
      TickScheduler.getInstance().deleteObserver(this);
      GameActivity.instance.popScreen();
   }

   @Override
   public final void endTouch() {
   }

   @Override
   public final void onFling(int velocityX, int velocityY) {
   }

   @Override
   public final void onCancel() {
   }

   @Override
   public final void onPause() {
   }

   @Override
   public final void onResume() {
   }

   @Override
   public final void onTick() {
   }

   @Override
   public final void update(Observable observable, Object data) {
      // Tick handler: it does nothing while refreshing or once the countdown is zero or less.
      // Example: countdown 15 ticks ten times to 5, at which point the overlay appears, the guide
      // pointer resets and the panels hide; five more ticks reach 0.
      if(!this.refreshing && this.countdown > 0) {
         --this.countdown;
         if(this.countdown <= 5 && !GameActivity.instance.isLoading()) {
            GameActivity.instance.showLoadingOverlay();
         }

         String countdownLabel = String.format(GameActivity.instance.getResources().getText(StringIds.battle_countdown).toString(), new Object[]{Integer.valueOf(this.countdown)});
         this.countdownText.setText(countdownLabel);
         if(this.countdown == 5) {
            if(GuideOverlay.isActive()) {
               GuideOverlay.getInstance().resetPointer();
            }

            this.leftPanel.setVisibility(8);
            this.rightPanel.setVisibility(8);
         } else if(this.countdown == 0) {
            GameActivity.instance.showLoadingOverlay();
            this.countdownText.setText("");
            ((CityInfoProtocol)NetworkManager.getInstance().createRequest(21001)).cityId = this.timestamp;
            // The record's city id is set just before this send. The countdown then drops to -1 so
            // further ticks stay idle until applyBattleInfo sets a new one.
            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{21001});
            --this.countdown;
         }
      }

   }

   /**
    * Static, so every panel shares it. It is the flag count that the greyed share in draw is
    * measured against.
    */
   private static int peakCount;
   /**
    * Dash pattern of 5 px on and 5 px off, used for the focused unit's reach lines.
    */
   private static final PathEffect dashEffect = new DashPathEffect(new float[]{5.0F, 5.0F, 5.0F, 5.0F}, 1.0F);
   Bitmap flagBitmap;
   final View leftPanel;
   final View rightPanel;
   private final View infoBar;
   private final LinearLayout leftList;
   private final LinearLayout rightList;
   private final TextView titleText;
   private final TextView subtitleText;
   private final TextView roundText;
   private final TextView countdownText;
   private final ScrollView leftScroll;
   private final ScrollView rightScroll;
   CityInfoProtocol battleInfo;
   final Paint paint;
   private String summaryText;
   ArmyItem focusUnit;
   private ImageView firstButton;
   private ImageView secondButton;
   private ImageView thirdButton;
   private final ImageView prevButton;
   private final ImageView nextButton;
   private final ImageView backButton;
   private final View panelView;
   final Rect bounds;
   /**
    * Slots are indexed by MapUtil.lookupIndex: 20 on the left (side 0) and 25 on the right (side
    * 1), all made once and reused across battles.
    */
   final ArmyItem[] leftUnits;
   final ArmyItem[] rightUnits;
   int maxScore;
   private int rightScore;
   private int leftScore;
   int leftUnitSum;
   int rightUnitSum;
   /**
    * Width of a scaled unit icon, used to keep the front lines and ghost icons clear of the slot
    * columns; 0 means not measured yet.
    */
   int sideWidth;
   private int round;
   /**
    * Seconds until the next record request. It drops to -1 after the request is sent.
    */
   int countdown;
   private int flagValue;
   long timestamp;
   /**
    * Set during onShow setup and during applyBattleInfo; it holds both draw and the tick handler.
    */
   private boolean refreshing;
   boolean finished;
   private boolean hasSecondary;
   private boolean hasFlag;
   private Bitmap backgroundBitmap;
   private Bitmap resultBitmap = null;
   private int result;
   int lastRound;
   int lastScore;
   /**
    * Counts layout frames since the last onShow; see draw for how it compares with drawDelay.
    */
   private int drawFrames;
   private final int drawDelay = 8;
   /**
    * Rectangles reused on each flag draw rather than made inside draw.
    */
   private final Rect srcRect = new Rect();
   private final Rect dstRect = new Rect();

   /**
    * Makes the 45 slot items and looks up every view from the overlay returned by MainUiManager,
    * so the panel is bound to that one view tree. Prev and next share one listener type, and back
    * has its own.
    */
   public BattlePanel() {
      this.paint = new Paint();
      this.paint.setAntiAlias(true);
      this.bounds = new Rect();
      this.leftUnits = new ArmyItem[20];

      for(int index = 0; index < this.leftUnits.length; ++index) {
         this.leftUnits[index] = new ArmyItem(this, 0);
      }

      this.rightUnits = new ArmyItem[25];

      for(int index = 0; index < this.rightUnits.length; ++index) {
         this.rightUnits[index] = new ArmyItem(this, 1);
      }

      this.panelView = MainUiManager.getInstance().getOverlayView();
      this.backButton = (ImageView)this.panelView.findViewById(ViewIds.battle_back);
      this.prevButton = (ImageView)this.panelView.findViewById(ViewIds.battle_left_button);
      this.nextButton = (ImageView)this.panelView.findViewById(ViewIds.battle_right_button);
      this.prevButton.setOnClickListener(new RequestClickListener(this));
      this.nextButton.setOnClickListener(new RequestClickListener(this));
      this.backButton.setOnClickListener(new RefreshClickListener(this));
      this.infoBar = this.panelView.findViewById(ViewIds.battle_info_bar);
      this.leftPanel = this.panelView.findViewById(ViewIds.battle_left_panel);
      this.rightPanel = this.panelView.findViewById(ViewIds.battle_right_panel);
      this.leftScroll = (ScrollView)this.panelView.findViewById(ViewIds.battle_left_scroll);
      this.rightScroll = (ScrollView)this.panelView.findViewById(ViewIds.battle_right_scroll);
      // Scroll bars are turned off on both slot lists.
      this.leftScroll.setVerticalScrollBarEnabled(false);
      this.leftScroll.setHorizontalScrollBarEnabled(false);
      this.rightScroll.setVerticalScrollBarEnabled(false);
      this.rightScroll.setHorizontalScrollBarEnabled(false);
      this.leftList = (LinearLayout)this.panelView.findViewById(ViewIds.battle_left_list);
      this.rightList = (LinearLayout)this.panelView.findViewById(ViewIds.battle_right_list);
      this.titleText = (TextView)this.infoBar.findViewById(ViewIds.battle_title);
      this.subtitleText = (TextView)this.infoBar.findViewById(ViewIds.battle_subtitle);
      this.roundText = (TextView)this.infoBar.findViewById(ViewIds.battle_round);
      this.countdownText = (TextView)this.infoBar.findViewById(ViewIds.battle_countdown);
   }
}
