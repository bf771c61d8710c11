/*
 * Paged list panel that loads one page of entries through the 5008 request and shows it with
 * PageListAdapter. refresh starts the first load via onLoaded. Each 5008 reply builds the list on
 * first arrival and then runs refreshPage to reread pageData and update the pager. The previous,
 * next and confirm buttons put the wanted page into slot 0 of the 5008 request and resend it. The
 * view button sends 5010, and its reply becomes another 5008 request carrying a position. The
 * listener classes work on the panel's package-visible fields.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.GroupEntryPacket;
import com.belleria.war2victory.net.packet.GroupPacket;
import com.belleria.war2victory.net.packet.SelectRoleRequest;
import com.belleria.war2victory.net.packet.StatusInfo;
import com.belleria.war2victory.net.packet.Unit;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.game.protocol.message.IdMessage;
import com.belleria.war2victory.game.protocol.message.PacketHandler;
import com.belleria.war2victory.game.logic.server.data.CountedItem;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.LoadingPanel;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.UiUtils;

public final class PagedListPanel extends LoadingPanel implements android.view.View.OnClickListener {

   public PagedListPanel(Context context) {
      super(context, StringIds.kQ);
      this.context12 = context;
      // pageData is taken from slot 0 of the 5008 request before any reply arrives, so
      // createSummaryView can read level and id straight away.
      this.pageData = (GroupEntryPacket)((GroupPacket)NetworkManager.getInstance().createRequest(5008)).slots.get((byte)0);
      this.adapter = new PageListAdapter(this);
   }

   /**
    * Restores the pager controls and hides the page input, confirm and edit buttons, the reverse
    * of EditModeListener. ResetViewListener and refreshPage both call it.
    */
   final void showNormalMode() {
      this.pageControls.setVisibility(View.VISIBLE);
      this.pageButton.setVisibility(View.VISIBLE);
      this.pageCountText.setVisibility(View.VISIBLE);
      this.prevButton.setVisibility(View.VISIBLE);
      this.nextButton.setVisibility(View.VISIBLE);
      this.pageInput.setVisibility(View.GONE);
      this.confirmButton.setVisibility(View.GONE);
      this.editButton.setVisibility(View.GONE);
   }

   /**
    * Runs after each 5008 reply and on later refreshes. It reads slot 0 again so that pageData,
    * which the adapter and row listeners use, matches the latest reply, then redraws the list and
    * pager.
    */
   private void refreshPage() {
      GroupPacket groupPacket = (GroupPacket)NetworkManager.getInstance().createRequest(5008);
      this.pageData = (GroupEntryPacket)groupPacket.slots.get((byte)0);
      this.adapter.notifyDataSetChanged();
      // The list scrolls to the top only when there are rows; with a count of 0 nothing is
      // selected.
      if(this.adapter.getCount() > 0) {
         this.listView.setSelection(0);
      }

      PagedListPanel panel = this;
      panel.dialog.refresh();
      // Any page load leaves page-entry mode, so a jump via the confirm button returns to the
      // pager display.
      panel.showNormalMode();
      Button prev = this.prevButton;
      boolean hasNext = true;
      // level is the current page and id the page count, as the pager text shows them. On page 1
      // of 5 prev is off and next on; on page 5 of 5 prev is on and next off.
      prev.setEnabled(this.pageData.level > 1);
      Button next = this.nextButton;
      if(this.pageData.level >= this.pageData.id) {
         hasNext = false;
      }

      next.setEnabled(hasNext);
      int currentPage = this.pageData.level;
      int pageCount = this.pageData.id;
      this.pageButton.setText(String.valueOf(currentPage));
      this.pageCountText.setText(" /" + pageCount);
      // jump to the row found by a search, then clear the pending position
      if(groupPacket.rank > 0) {
         this.listView.setSelection(groupPacket.rank);
         // Setting rank to -1 means later loads fail the rank > 0 test and keep the top selection.
         groupPacket.rank = -1;
      }

   }

   @Override
   public final View createSummaryView() {
      // Builds the summary bar. Prev, next, confirm and view route to this panel's onClick, the
      // page number button enters entry mode and the edit button leaves it. The open and secondary
      // buttons launch input dialogs.
      View view = View.inflate(this.context12, LayoutIds2.Q, null);
      this.pageControls = (LinearLayout)view.findViewById(ViewIds.AL);
      this.prevButton = (Button)view.findViewById(ViewIds.yn);
      this.prevButton.setOnClickListener(this);
      this.nextButton = (Button)view.findViewById(ViewIds.yl);
      this.nextButton.setOnClickListener(this);
      this.pageButton = (Button)view.findViewById(ViewIds.aH);
      this.pageCountText = (TextView)view.findViewById(ViewIds.aE);
      this.pageInput = (EditText)view.findViewById(ViewIds.aI);
      this.confirmButton = (Button)view.findViewById(ViewIds.aG);
      this.editButton = (Button)view.findViewById(ViewIds.aF);
      this.viewButton = (Button)view.findViewById(ViewIds.sN);
      this.viewButton.setText(StringIds.qL);
      this.viewButton.setOnClickListener(this);
      // The view button is hidden first and shown below only when stateInfo.groupId is not -1.
      this.viewButton.setVisibility(View.GONE);
      this.openButton = (Button)view.findViewById(ViewIds.kL);
      this.openButton.setText(StringIds.si);
      this.openButton.setOnClickListener(new PanelOpenListener(this));
      this.secondaryButton = (Button)view.findViewById(ViewIds.kM);
      this.secondaryButton.setText(StringIds.sj);
      this.secondaryButton.setOnClickListener(new ShowPanelListener(this));
      this.pageButton.setOnClickListener(new EditModeListener(this));
      this.confirmButton.setOnClickListener(this);
      this.editButton.setOnClickListener(new ResetViewListener(this));
      if(this.stateInfo.groupId == -1L){
    	  this.viewButton.setVisibility(View.GONE);
      } else {
         this.viewButton.setVisibility(View.VISIBLE);
      }
      // Repeats the pager setup of refreshPage, so the bar is correct from the pageData held when
      // it is created.
      int currentPage = this.pageData.level;
      int pageCount = this.pageData.id;
      this.pageButton.setText(String.valueOf(currentPage));
      this.pageCountText.setText(" /" + pageCount);
      Button prev = this.prevButton;
      boolean hasNext = true;
      prev.setEnabled(this.pageData.level > 1);
      Button next = this.nextButton;
      if(this.pageData.level >= this.pageData.id) {
         hasNext = false;
      }

      next.setEnabled(hasNext);
      return view;
   }

   @Override
   public final void onResult(ProtocolRequest request) {
      switch(request.protocolId) {
      case 5008:
         // The list is built only on the first 5008 reply. listView stays set afterwards, so later
         // replies just refresh the page.
         if(this.listView == null) {
            this.dialog = ListViewFactory.newSizedView(PanelSize.LARGE);
            this.dialog.setEmptyMessage(StringIds.es);
            this.listView = this.dialog.getListView();
            this.listView.setAdapter(this.adapter);
            this.listView.setClickable(false);
            this.listView.setDividerHeight(0);
            this.listView.setBackgroundColor(this.context12.getResources().getColor(ColorIds.g));
            this.setContent(this.dialog.getRoot());
         }

         this.refreshPage();
         // Both the panel's own loading state and the activity overlay shown by the navigation
         // clicks are cleared here.
         this.hideLoading();
         GameActivity.instance.hideLoadingOverlay();
         break;
      case 5010:
    	 SelectRoleRequest locatePacket = (SelectRoleRequest)request;
         // A code of 0 ends the lookup with a text popup and no page request. Otherwise code
         // becomes the page in slot 0, and selectedId and selectedIndex become the position sent
         // with 5008.
         if(locatePacket.code == 0) {
            this.hideLoading();
            Context context = this.context12;
            TextPopup popup = new TextPopup(this.context12, StringIds.ls);
            PopupManager.show(popup);
            return;
         }
         GroupPacket groupPacket = (GroupPacket)NetworkManager.getInstance().createRequest(5008);
         groupPacket.setSelected(0);
         groupPacket.setPosition(locatePacket.selectedId, locatePacket.selectedIndex);
         groupPacket.setSlotValue((byte)0, locatePacket.code);
         NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{5008});
      }

   }

   /**
    * Passes selectedTarget to the handler only while actionPending is 1. The flag is not cleared
    * here, so it stays 1 after the first selection.
    */
   public final void applyTo(PacketHandler handler) {
      if(this.actionPending == 1) {
         handler.handle(this.selectedTarget);
      }

   }

   @Override
   public final void refresh() {
      // While loading is set and not yet shown, this shows the loading state, clears the flag and
      // sends 5008 through onLoaded. Otherwise it redraws only if the list exists, and does
      // nothing before that.
      if(this.loading && !this.shownLoading) {
         this.showLoading();
         this.loading = false;
         this.onLoaded();
      } else if(this.listView != null) {
         this.refreshPage();
      }

   }

   @Override
   public final void onLoaded() {
      ((GroupPacket)NetworkManager.getInstance().createRequest(5008)).setSelected(0);
      // Unlike the pager buttons, this does not set slot 0, so whatever page that slot already
      // holds is requested.
      NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{5008});
   }

   @Override
   public final void onClick(View view) {
      int id = view.getId();
      if(id == this.prevButton.getId()) {
         GameActivity.instance.showLoadingOverlay();
         GroupPacket prevPacket = (GroupPacket)NetworkManager.getInstance().createRequest(5008);
         prevPacket.setSelected(0);
         // Requests level - 1. The prev button is enabled only when level > 1, so page 1 is the
         // lowest asked for this way.
         prevPacket.setSlotValue((byte)0, this.pageData.level - 1);
         NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{5008});
      } else if(id == this.nextButton.getId()) {
         GameActivity.instance.showLoadingOverlay();
         GroupPacket nextPacket = (GroupPacket)NetworkManager.getInstance().createRequest(5008);
         nextPacket.setSelected(0);
         nextPacket.setSlotValue((byte)0, this.pageData.level + 1);
         NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{5008});
      } else if(id == this.confirmButton.getId()) {
         int page = UiUtils.parseIntSafe(this.pageInput.getText().toString());
         // A typed page is accepted only if it differs from the current one and lies in 1..id. For
         // example, on page 3 of 7 the values 1, 2 and 4 to 7 send a request, while 3, 0 or 8 do
         // nothing and leave the input as typed.
         if(page != this.pageData.level && page > 0 && page <= this.pageData.id) {
            GameActivity.instance.showLoadingOverlay();
            this.pageInput.setText("");
            GroupPacket jumpPacket = (GroupPacket)NetworkManager.getInstance().createRequest(5008);
            jumpPacket.setSelected(0);
            jumpPacket.setSlotValue((byte)0, page);
            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{5008});
         }
      } else if(id == this.viewButton.getId() && !this.shownLoading) {
         StatusInfo status = (StatusInfo)NetworkManager.getInstance().createRequest(5001);
         if(status.mode == 1) {
            this.showLoading();
            Unit ownUnit = (Unit)status.items.get(0);
            SelectRoleRequest locatePacket = (SelectRoleRequest)NetworkManager.getInstance().createRequest(5010);
            locatePacket.selectedId = ownUnit.rank;
            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{5010});
         }
      }

   }



   final Context context12;
   /**
    * The entry block of the page shown, read by PageListAdapter and by the row listeners through
    * their positions.
    */
   GroupEntryPacket pageData;
   private final PageListAdapter adapter;
   private ListPanel dialog;
   private ListView listView;
   /**
    * Player info from 1017; a groupId of -1 decides which row buttons and whether the view button
    * appear.
    */
   PlayerInfo stateInfo = (PlayerInfo)NetworkManager.getInstance().createRequest(1017);
   /**
    * Created once by ViewDetailListener with the panel owner as item, then reused for every detail
    * click.
    */
   CountedItem selectedEntity;
   IdMessage selectedTarget;
   /**
    * Set to 1 by ItemSelectListener together with selectedTarget; applyTo acts only on that value.
    */
   byte actionPending;
   LinearLayout pageControls;
   Button prevButton;
   Button nextButton;
   Button pageButton;
   TextView pageCountText;
   EditText pageInput;
   Button confirmButton;
   Button editButton;
   private Button viewButton;
   private Button openButton;
   private Button secondaryButton;
}
