/*
 * A two-pane popup that shows a field's collection state and lets the player start, collect, stop,
 * recall, extend or run an action on it. The constructor takes the protocol 15011 object as
 * collectInfo. createBody, createFooter and onResume read it to set titles, texts and which
 * buttons are visible. Button listeners send requests with this panel passed along, and onResult
 * handles the replies by protocol id. While collecting, the panel registers for FIELD_COLLECT
 * ticks, and update() counts the elapsed time once per tick.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.task.TaskManager;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.events.IntelligenceDetailPanel;
import com.belleria.war2victory.game.ui.panel2.MultiSelectPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.e.a.battle.BattleDetail;
import com.belleria.war2victory.e.a.battle.BattleRoundSummary;
import com.belleria.war2victory.protocol.city.TimestampSyncRequest;
import com.belleria.war2victory.net.model.FieldStateResponse;
import com.belleria.war2victory.net.model.MessageProtocol;
import com.belleria.war2victory.net.model.ServerNoticeResponse;
import com.belleria.war2victory.net.model.StateRequestProtocol;
import com.belleria.war2victory.net.packet2.PlayerInfoResponse;
import com.belleria.war2victory.net.packet2.NamedLevelPacket;
import com.belleria.war2victory.util.UiUtils;

import java.util.Observable;
import java.util.Observer;

public final class FieldCollectPanel extends TwinPanelWindow
   implements ProtocolCallback, Observer {
   private ImageView fieldImage;
   private TextView infoText;
   private TextView detailText;
   private ListView playerList;
   private View playerListContainer;
   /**
    * Bound in createBody. refreshStatus and the 15007 and 15008 replies overwrite it with the idle
    * or collecting text.
    */
   TextView statusText;
   /**
    * The result view of the report row that ReportListAdapter bound last; null while the field has
    * no reports, as no row is bound then.
    */
   TextView resultText;
   /**
    * Hidden in createBody. Shown only when collection is running, either state 2 in refreshButtons
    * or a successful 15007 reply.
    */
   TextView collectTimeHint;
   TextView collectTimeText;
   /**
    * The buttons are bound in createFooter. refreshButtons sets their visibility, so it needs them
    * to exist.
    */
   Button startButton;
   Button collectButton;
   Button stopButton;
   private Button recallButton;
   Button extendButton;
   private Button actionButton;
   /**
    * The protocol 15011 object that holds the field's state, camp, eventCount, building,
    * durability, level, fieldId and owner. update() also advances its stateTime.
    */
   final FieldStateResponse collectInfo;
   /**
    * Whole seconds of collection shown in collectTimeText. It starts from stateTime/1000 in state
    * 2 and at 0 otherwise. A successful start resets it to 0, and each tick adds 1.
    */
   private int collectSeconds;
   /**
    * Set to 1 by a successful 15009 reply and stays 1 after that. Each later 15006 reply then
    * clears the tile, pops all popups and reports the field released.
    */
   private int reclaimed;

   /**
    * collectInfo is assigned before onCreateContentView runs, so anything that call builds can
    * already read it.
    */
   public FieldCollectPanel(Context context, PopupView parent) {
      super(context, parent);
      this.setTabIndex(60);
      ProtocolRequest request = NetworkManager.getInstance().createRequest(15011);
      this.collectInfo = (FieldStateResponse)request;
      this.onCreateContentView();
   }

   /**
    * Resolves a string resource through this panel's context and returns it as a plain String.
    */
   private String getTextById(int resId) {
      return this.getContext().getResources().getText(resId).toString();
   }

   /**
    * Sets the status label from state: 0 is idle, 1 is ready, 2 is collecting, and any other value
    * leaves the label unchanged. The report list is then shown only when eventCount is positive.
    */
   private void refreshStatus() {
      switch(this.collectInfo.state) {
         case 0:
            this.statusText.setText(StringIds.fieldStatusIdle);
            break;
         case 1:
            this.statusText.setText(StringIds.fieldStatusReady);
            break;
         case 2:
            this.statusText.setText(StringIds.fieldStatusCollecting);
      }

      if(this.collectInfo.eventCount > 0) {
         // A new adapter is built on every refresh, so the report rows are rebound from
         // collectInfo each time.
         this.playerList.setAdapter(new ReportListAdapter(this));
         // 0 is View.VISIBLE and 8 is View.GONE, the values used throughout this panel.
         this.playerListContainer.setVisibility(0);
      } else {
         this.playerListContainer.setVisibility(8);
      }

      // The list is disabled on every refresh, so it does not respond to touches.
      this.playerList.setEnabled(false);
   }

   /**
    * First resets to a base layout with start and recall visible and the rest gone. Later rules
    * override earlier ones: state 2 shows extend and the timer, no events hides collect, and camp
    * 0 or 6 shows stop and hides collect. Example: state 0, eventCount 3 and camp 6 leave start,
    * recall and stop visible. In state 2 it reads collectTimeHint and collectTimeText, so
    * createBody must have bound them first.
    */
   private void refreshButtons() {
      this.startButton.setVisibility(0);
      this.collectButton.setVisibility(8);
      this.stopButton.setVisibility(8);
      this.recallButton.setVisibility(0);
      this.extendButton.setVisibility(8);
      if(this.collectInfo.state == 2) {
         // Registers this panel for FIELD_COLLECT ticks, which drive update(). This runs again on
         // each refresh while the state is 2, including from onResume.
         TickScheduler.getInstance().registerObserver(StateCodes.FIELD_COLLECT, this);
         this.collectButton.setVisibility(8);
         this.extendButton.setVisibility(0);
         this.collectTimeHint.setVisibility(0);
         this.collectTimeText.setVisibility(0);
         (new StringBuilder()).append(this.collectInfo.stateTime).append("prot17012.fiel" +
                                                                                         "dCollectionTime");
         // stateTime is in milliseconds and the division truncates. For example, 125999 ms gives
         // collectSeconds 125.
         this.collectSeconds = (int)(this.collectInfo.stateTime / 1000L);
      } else {
         this.collectButton.setVisibility(0);
         this.extendButton.setVisibility(8);
         this.collectSeconds = 0;
      }

      if(this.collectInfo.eventCount <= 0) {
         this.collectButton.setVisibility(8);
      }

      byte camp = this.collectInfo.camp;
      // Camps 0 and 6 get the stop button whatever the state or event count.
      if(camp == 0 || camp == 6) {
         this.stopButton.setVisibility(0);
         this.collectButton.setVisibility(8);
      }

   }

   /**
    * collectInfo.building is used directly as an index into resourceNames, so it must be within that
    * array's bounds.
    */
   private String buildDetailText() {
      int researchId = ResourceIds.resourceNames[this.collectInfo.building];
      String buildingName = this.getTextById(researchId);
      String detailTemplate = this.getTextById(StringIds.fieldLevelFormat);
      // The template receives the building name first and the durability, boxed as an Integer,
      // second.
      return String.format(detailTemplate, buildingName, Integer.valueOf(this.collectInfo.durability));
   }

   /**
    * Dispatches on response.protocolId, and ids not listed are ignored. Every branch hides the
    * loading overlay. Most branches show response.message in a TextPopup when stateCode is not 1.
    */
   @Override
   public final void onResult(ProtocolRequest response) {
      switch(response.protocolId) {
      case 2023:
         // Fully qualified because the imported ServerNoticeResponse is a different class from the
         // one this reply uses.
         com.belleria.war2victory.protocol.city.ServerNoticeResponse notice = (com.belleria.war2victory.protocol.city.ServerNoticeResponse)response;
         GameActivity.instance.hideLoadingOverlay();
         // On success, puts noticeTime into the 2002 request's clientTime. It then shows the
         // overlay again, because the city switch that follows also uses noticeTime.
         if(notice.stateCode == 1) {
            ((TimestampSyncRequest)NetworkManager.getInstance().createRequest(2002)).clientTime = notice.noticeTime;
            GameActivity.instance.showLoadingOverlay();
            GameActivity.instance.stateManager.switchCity(notice.noticeTime);
         } else {
            this.getContext();
            PopupManager.show(new TextPopup(this.getContext(), response.message));
         }
         break;
      case 14007:
         GameActivity.instance.hideLoadingOverlay();
         NamedLevelPacket lookup = (NamedLevelPacket)response;
         // On success, sets the 14008 request's index from the reply level and removes this
         // field's tile from the map panel. It then closes this window and shows a ResultDialog
         // with the reply's name.
         if(lookup.stateCode == 1) {
            String ownerName = lookup.name;
            ((PlayerInfoResponse)NetworkManager.getInstance().createRequest(14008)).setSelectedIndex(lookup.level);
            GameActivity.instance.gameState.getPanel().clearTile(this.collectInfo.fieldId, this.collectInfo.owner);
            this.onClose();
            this.getContext();
            PopupManager.show(new ResultDialog(this, this.getContext(), ownerName, lookup));
         } else {
            this.getContext();
            PopupManager.show(new TextPopup(this.getContext(), lookup.message));
         }
         break;
      // The follow-up reply that successful 15007 and 15008 replies request. It resets
      // MultiSelectPanel.elapsedMillis on every arrival, but does the release cleanup only once
      // reclaimed is 1.
      case 15006:
         GameActivity.instance.hideLoadingOverlay();
         MultiSelectPanel.elapsedMillis = 0;
         if(this.reclaimed == 1) {
            GameActivity.instance.getGameState().getPanel().clearTile(this.collectInfo.fieldId, this.collectInfo.owner);
            this.popAll();
            this.getContext();
            PopupManager.show(new TextPopup(this.getContext(), StringIds.fieldReleased));
         }
         break;
      case 15007:
         // On a successful start, switches to the collecting layout as refreshButtons does for
         // state 2, with the counter reset to 0. It also hides start, updates the status label and
         // requests 15006.
         if(((StateRequestProtocol)response).stateCode == 1) {
            this.collectButton.setVisibility(8);
            this.extendButton.setVisibility(0);
            this.collectSeconds = 0;
            TickScheduler.getInstance().registerObserver(StateCodes.FIELD_COLLECT, this);
            this.collectTimeHint.setVisibility(0);
            this.collectTimeText.setVisibility(0);
            this.startButton.setVisibility(8);
            this.getContext();
            PopupManager.show(new TextPopup(this.getContext(), StringIds.collectStarted));
            this.statusText.setText(StringIds.fieldStatusCollecting);
            // resultText stays null when the field has no reports, so this check is needed.
            if(this.resultText != null) {
               this.resultText.setText(StringIds.fieldStatusCollecting);
            }
            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{15006});
         } else {
            this.getContext();
            PopupManager.show(new TextPopup(this.getContext(), response.message));
         }

         // Hidden after either outcome, after any popup has been queued.
         GameActivity.instance.hideLoadingOverlay();
         break;
      case 15008:
         MessageProtocol stopResult = (MessageProtocol)response;
         GameActivity.instance.hideLoadingOverlay();
         // On a successful stop, requests 15006, sets the status to idle and marks the bound
         // report row stopped.
         if(stopResult.stateCode == 1) {
            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{15006});
            this.statusText.setText(StringIds.fieldStatusIdle);
            if(this.resultText != null) {
               this.resultText.setText(StringIds.collectStopped);
            }
            // Builds a two-line message: the result prefix followed by the formatted stop time,
            // then the reply text on the next line.
            String info = this.getContext().getResources().getText(StringIds.collectResultPrefix).toString() + UiUtils.formatDateTime(stopResult.time) + "\n" + stopResult.text;
            this.getContext();
            PopupManager.show(new TextPopup(this.getContext(), info));
         } else {
            this.getContext();
            PopupManager.show(new TextPopup(this.getContext(), response.message));
         }
         break;
      case 15009:
         GameActivity.instance.hideLoadingOverlay();
         ServerNoticeResponse releaseResult = (ServerNoticeResponse)response;
         // Closes the window before checking the outcome. A success only sets reclaimed, and the
         // tile is cleared by a later 15006 reply.
         this.onClose();
         if(releaseResult.stateCode == 1) {
            this.reclaimed = 1;
            this.getContext();
            PopupManager.show(new TextPopup(this.getContext(), StringIds.fieldReleased));
         } else {
            this.getContext();
            PopupManager.show(new TextPopup(this.getContext(), response.message));
         }
         break;
      case 19008:
         BattleRoundSummary firstBattle = (BattleRoundSummary)response;
         GameActivity.instance.hideLoadingOverlay();
         // Opens a detail panel only when the reply succeeded and the current scene type is not 3.
         // It uses the task found for the 19002 request's roundId.
         if(firstBattle.stateCode == 1 && GameActivity.instance.getCurrentScene().getType() != 3) {
            BattleDetail battleDetail = (BattleDetail)NetworkManager.getInstance().createRequest(19002);
            AlertRecord record = TaskManager.getInstance().findTaskById(battleDetail.roundId);
            (new IntelligenceDetailPanel(GameActivity.instance, this, record, 1)).showNow();
         }
      }

   }

   /**
    * Inflates the button bar, gives each button its listener and enables the action button only
    * when the 1017 player info status is 0. It then runs refreshButtons.
    */
   @Override
   public final View createFooter() {
      View dialogView = View.inflate(this.getContext(), LayoutIds2.fieldCollectButtons, (ViewGroup)null);
      this.startButton = (Button)dialogView.findViewById(ViewIds.fieldStartButton);
      this.startButton.setOnClickListener(new SubmitRequestListener(this));
      this.collectButton = (Button)dialogView.findViewById(ViewIds.fieldCollectButton);
      this.collectButton.setOnClickListener(new SendClickListener(this));
      this.stopButton = (Button)dialogView.findViewById(ViewIds.fieldStopButton);
      this.stopButton.setOnClickListener(new ConfirmClickListener(this));
      this.recallButton = (Button)dialogView.findViewById(ViewIds.fieldRecallButton);
      this.recallButton.setOnClickListener(new MoveClickListener(this));
      this.extendButton = (Button)dialogView.findViewById(ViewIds.fieldExtendButton);
      this.extendButton.setOnClickListener(new RestoreClickListener(this));
      this.actionButton = (Button)dialogView.findViewById(ViewIds.fieldActionButton);
      PlayerInfo playerInfo = (PlayerInfo)NetworkManager.getInstance().createRequest(1017);
      this.actionButton.setEnabled(playerInfo.status == 0);
      this.actionButton.setOnClickListener(new ExecuteClickListener(this));
      this.refreshButtons();
      // Decided after refreshButtons, which never changes actionButton, so camp alone controls
      // whether it is shown.
      if(this.collectInfo.camp == 0) {
         this.actionButton.setVisibility(0);
      } else {
         this.actionButton.setVisibility(8);
      }

      return dialogView;
   }

   @Override
   protected final View createLeftView() {
      // The left and right panes are inflated with no parent view.
      return View.inflate(this.getContext(), LayoutIds2.fieldCollectLeft, (ViewGroup)null);
   }

   @Override
   protected final View createRightView() {
      return View.inflate(this.getContext(), LayoutIds2.fieldCollectRight, (ViewGroup)null);
   }

   /**
    * Reapplies the status and buttons from collectInfo. It needs the views bound by createBody and
    * createFooter.
    */
   @Override
   public final void onResume() {
      this.refreshStatus();
      this.refreshButtons();
   }

   /**
    * Builds on the parent body, binds the views, shows the map panel's cursor bitmap, and sets the
    * title, description and detail text by camp. Camps 0 and 6 hide the detail text and camp 7
    * leaves it as inflated. Camps 1 to 5, 8 and 9 fill it through buildDetailText, so only those
    * index resourceNames by building. Any other camp sets no title or description.
    */
   @Override
   public final View createBody() {
      View dialogView = super.createBody();
      this.statusText = (TextView)dialogView.findViewById(ViewIds.fieldStatusText);
      this.collectTimeHint = (TextView)dialogView.findViewById(ViewIds.fieldCollectTimeHint);
      // Both timer views start hidden and are shown only once collection is running.
      this.collectTimeHint.setVisibility(8);
      this.collectTimeText = (TextView)dialogView.findViewById(ViewIds.fieldCollectTimeText);
      this.collectTimeText.setVisibility(8);
      this.fieldImage = (ImageView)dialogView.findViewById(ViewIds.fieldImage);
      this.detailText = (TextView)dialogView.findViewById(ViewIds.fieldDetailText);
      this.infoText = (TextView)dialogView.findViewById(ViewIds.fieldInfoText);
      this.playerList = (ListView)dialogView.findViewById(ViewIds.fieldPlayerList);
      this.playerListContainer = dialogView.findViewById(ViewIds.fieldPlayerListContainer);
      GameActivity activity = GameActivity.instance;
      Bitmap bitmap = activity.getGameState().getPanel().getCursorBitmap();
      this.fieldImage.setImageBitmap(bitmap);
      switch(this.collectInfo.camp) {
      case 0:
         this.setTitleRes(StringIds.fieldTitleType0);
         this.detailText.setVisibility(8);
         this.infoText.setText(StringIds.fieldDescType0);
         break;
      case 1:
         this.setTitleRes(StringIds.fieldTitleType1);
         String info1 = this.buildDetailText();
         this.detailText.setText(info1);
         this.infoText.setText(StringIds.fieldDescType1);
         break;
      case 2:
         this.setTitleRes(StringIds.fieldTitleType2);
         String info2 = this.buildDetailText();
         this.detailText.setText(info2);
         this.infoText.setText(StringIds.fieldDescType2);
         break;
      case 3:
         this.setTitleRes(StringIds.fieldTitleType3);
         String info3 = this.buildDetailText();
         this.detailText.setText(info3);
         this.infoText.setText(StringIds.fieldDescType3);
         break;
      case 4:
         this.setTitleRes(StringIds.fieldTitleType4);
         String info4 = this.buildDetailText();
         this.detailText.setText(info4);
         this.infoText.setText(StringIds.fieldDescType4);
         break;
      case 5:
         this.setTitleRes(StringIds.fieldTitleType5);
         String info5 = this.buildDetailText();
         this.detailText.setText(info5);
         this.infoText.setText(StringIds.fieldDescType5);
         break;
      case 6:
         this.setTitleRes(StringIds.fieldTitleType6);
         this.detailText.setVisibility(8);
         this.infoText.setText(StringIds.fieldDescType6);
         break;
      case 7:
         this.setTitleRes(StringIds.fieldTitleType7);
         this.infoText.setText(StringIds.fieldDescType7);
         break;
      case 8:
         this.setTitleRes(StringIds.fieldTitleType8);
         String info6 = this.buildDetailText();
         this.detailText.setText(info6);
         this.infoText.setText(StringIds.fieldDescType8);
         break;
      case 9:
         this.setTitleRes(StringIds.fieldTitleType9);
         String info7 = this.buildDetailText();
         this.detailText.setText(info7);
         this.infoText.setText(StringIds.fieldDescType9);
      }

      // Runs last because it needs statusText, playerList and playerListContainer bound above.
      this.refreshStatus();
      return dialogView;
   }

   @Override
   public final void onHide() {
   }

   // Each tick advances the elapsed collection time by one second.
   @Override
   public final void update(Observable observable, Object data) {
      // Keeps stateTime in step with the counter, so a later refreshButtons works out the same
      // seconds. For example, 125000 becomes 126000 while the counter goes from 125 to 126.
      this.collectInfo.stateTime += 1000L;
      ++this.collectSeconds;
      this.collectTimeText.setText(UiUtils.formatSeconds(this.collectSeconds));
   }
}
