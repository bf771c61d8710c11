/*
 * A detail popup for one queued tech that shows its icon, name, level, remaining time and
 * progress. While more than 300000 ms (five minutes) remain, closing through onClose2 sends a help
 * request (5048) if help has not been asked for yet. At or below that, onClose2 sends a finish
 * request (4008) instead. A picked item sends a speed-up request (4005). onResult handles those
 * answers along with the follow-up requests 1005 and 8007, and it manages the loading overlay.
 * update redraws the time and progress, switches to the short layout at five minutes, and closes
 * the window once no time is left.
 */
package com.belleria.war2victory.game.ui.queue;

import android.content.Context;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.packet.LongValueRequest;
import com.belleria.war2victory.protocol.message.TeamInfo;
import com.belleria.war2victory.protocol.message.TargetRequest;
import com.belleria.war2victory.core.net.tech.FinishTechRequest;
import com.belleria.war2victory.data.net.tech.QueueTask;
import com.belleria.war2victory.data.net.tech.SpeedUpRequest;
import com.belleria.war2victory.game.ui.prompt.DetailPanel;
import com.belleria.war2victory.game.ui.countdown.HelpFailedDialog;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.util.UiUtils;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;

import java.util.Observable;
import java.util.Observer;

/** 科技升级弹窗 */
public final class TechWindow extends DetailPanel
      implements ProtocolCallback, Observer {

   // attributes

   private final QueueTask tech;
   private String windowName = "tech window";

   public TechWindow(
         Context context,
         PopupView parent,
         QueueTask tech) {
      // --------------------------------------------------------------
      // basic initialization
      // --------------------------------------------------------------

      super(context,
            tech.name + " "
                  + context.getString(StringIds.techTitleSuffix),
            tech.remainingTime,
            tech.totalTime,
            parent);
      // The window reads and writes this task's remainingTime and helpState, so the same object is
      // changed for any other holder of it.
      this.tech = tech;

      // --------------------------------------------------------------
      // view initialization
      // --------------------------------------------------------------

      // window mode
      this.setMode(8);

      // init layout helper (the own override is empty)
      super.onCreateContentView();

      // icon
      ImageLoader
            .showImageById(
                  tech.techId,
                  ImageCategory.tech,
                  this.iconView);

      // name
      this.subtitleText.setText(tech.name);

      // level
      this.descText.setText(
            "lv." + tech.level);
   }

   @Override
   public final void onClose2() {
      // 5 * 60 * 1000 is 300000 ms, the same limit update uses to switch to the short layout.
      if (this.tech.remainingTime > (5 * 60 * 1000)) {
         // A help request goes out only when helpState is 0; otherwise this branch does nothing.
         // The content view is disabled first so it cannot be pressed again while the request is
         // in flight.
         if (this.tech.helpState == 0) {
            this.mContentView.setEnabled(false);
            GameActivity.instance.showLoadingOverlay();
            ((LongValueRequest) NetworkManager
                  .getInstance()
                  .createRequest(5048))
                  .setValue(GlobalConfig.lastSyncTime);
            // Request 5048 carries the last sync time and reports back to this window's onResult.
            NetworkManager.getInstance().sendByIdsFlagged(
                  false,
                  this,
                  new int[] {
                        5048 });
         }
      } else {
         ((FinishTechRequest) NetworkManager
               .getInstance()
               .createRequest(4008)).queueId = this.tech.queueId;

         // request immediately
         NetworkManager.getInstance().sendByIdsFlagged(
               false,
               this,
               new int[] {
                     4008 });
         // The overlay is hidden when the 4008 answer arrives.
         GameActivity.instance
               .showLoadingOverlay();
      }
   }

   @Override
   public final void onCreateContentView() {
   }

   @Override
   public final void onResult(ProtocolRequest data) {

      // Cases that break fall through to hiding the overlay at the end. Cases that return either
      // hide it themselves or leave it up until a follow-up answer comes in.
      switch (data.protocolId) {

         // A 1005 answer only needs the overlay hidden, which ends the speed-up and help chains.
         case 1005:
            break;

         case 4005:

            // State code 1 means the speed-up was applied; any other code shows the answer's
            // message in a TextPopup and then hides the overlay.
            if (data.stateCode == 1) {
               // The new remaining time goes into both the task and the panel's counter, so the
               // next update and the progress bar use it.
               this.tech.remainingTime =
                     this.remainingMillis =
                           ((SpeedUpRequest) data).remainingTime;

               CityBuildingPanel
                     .getInstance()
                     .refreshGroup();

               // A remaining time of -1 or less closes the window at once instead of asking for
               // more data.
               if (this.remainingMillis <= -1L) {
                  this.onClose();
                  GameActivity.instance.hideLoadingOverlay();
                  return;
               }

               ((TargetRequest) NetworkManager
                     .getInstance().createRequest(8007))
                           .setSize(6);
               // 1005 and 8007 are sent together. The overlay stays up until their answers arrive,
               // and the 8007 answer resumes the window.
               NetworkManager.getInstance().sendByIdsFlagged(
                     false,
                     this,
                     new int[] {
                           1005,
                           8007 });
               return;
            }

            TextPopup dialog =
                  new TextPopup(
                        this.getContext(),
                        data.message);
            PopupManager.show(dialog);
            break;

         case 4008:
            // State code 1 sets the remaining time to 0 and closes the window; the overlay is
            // hidden in either case.
            if (data.stateCode == 1) {
               this.tech.remainingTime =
                     this.remainingMillis = 0;
               this.onClose();
            }
            GameActivity.instance.hideLoadingOverlay();
            return;

         case 5048:

            // State code 2 shows HelpFailedDialog and enables the content view again so the player
            // can retry.
            if (data.stateCode == 2) {
               PopupManager.show(
                     new HelpFailedDialog(
                           GameActivity.instance));
               this.mContentView.setEnabled(true);
               break;
            }

            // On success, helpState becomes 1 and the content view stays disabled, which matches
            // bindLongLayout enabling it only while helpState is 0.
            CityBuildingPanel
                  .getInstance()
                  .showTechAlert(
                        this.tech);

            // show animation
            this.tech.helpState = 1;

            // update city info
            NetworkManager.getInstance().sendByIdsFlagged(
                  false,
                  this,
                  new int[] {
                        1005 });

            // The overlay stays up here and is hidden by the 1005 answer.
            return;

         case 8007:
            this.onResume();
            break;

         // Unknown protocol ids leave the overlay as it is.
         default:
            return;
      }

      GameActivity.instance.hideLoadingOverlay();
   }

   @Override
   public final void onItemClick(
         TeamInfo data2) {
      GameActivity.instance.showLoadingOverlay();

      // The speed-up request pairs the picked item's id with this task's queueId.
      SpeedUpRequest request =
            (SpeedUpRequest) NetworkManager.getInstance().createRequest(
                  4005);

      request
            .setItem(
                  data2.id,
                  this.tech.queueId);

      // request immediately
      NetworkManager.getInstance().sendByIdsFlagged(
            false,
            this,
            new int[] {
                  4005 });
   }

   @Override
   public final void bindLongLayout() {
      this.title
            .setImageResource(DrawableIds.longLayoutIcon);
      this.titleText
            .setText(StringIds.longLayoutTitle);
      this.subtitle
            .setText(StringIds.longLayoutDescription);

      // In the long layout, the button is enabled only while no help has been asked for.
      this.mContentView.setEnabled(
            this.tech.helpState == 0);
      this.mContentView
            .setBackgroundResource(
                  DrawableIds.longLayoutButton);
   }

   @Override
   public final void bindShortLayout() {
      this.title
            .setImageResource(DrawableIds.shortLayoutIcon);
      this.titleText
            .setText(StringIds.shortLayoutTitle);
      this.subtitle
            .setText(StringIds.shortLayoutDescription);

      // In the short layout, the button is always enabled, because that path sends the finish
      // request.
      this.mContentView.setEnabled(true);
      this.mContentView
            .setBackgroundResource(
                  DrawableIds.shortLayoutButton);
   }

   @Override
   public final void update(
         Observable observable,
         Object data) {
      // This switches once: after the time reaches 300000 ms or less, the short layout is bound
      // and compact is cleared, so later ticks skip it.
      if (compact
            && this.tech.remainingTime <= 300000L) {
         // refresh layout
         this.bindShortLayout();

         // set switch
         this.compact = false;
      }

      // if normal progress
      if (this.tech.remainingTime > 0) {
         // set text
         this.timeText.setText(
               UiUtils.formatHms(
                     this.tech.remainingTime));
         // The progress percent is elapsed time over total, computed in long before the cast. For
         // example, a total of 600000 with 150000 left gives 450000 * 100 / 600000 = 75.
         this.progressBar
               .setProgress(
                     (int) ((this.totalMillis
                           - this.tech.remainingTime)
                           * 100L / this.totalMillis));
      }
      // if complete progress
      else {
         // A remaining time of zero or less closes the window.
         this.onClose();
      }
   }
}
