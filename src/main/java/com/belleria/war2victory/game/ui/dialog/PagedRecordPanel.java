/*
 * Paged record panel driven by the 5013 request. refresh shows loading and onLoaded sends 5013.
 * Each reply either builds a RecordAdapter3 list on first arrival or refreshes the adapter and
 * pager buttons. In the ArmyResponse, version serves as the current page and index as the page
 * count, as the button checks use them. Prev and next pass version minus or plus one to setMode
 * and resend 5013.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.ArmyResponse;
import com.belleria.war2victory.game.ui.popup.LoadingPanel;

public final class PagedRecordPanel extends LoadingPanel implements android.view.View.OnClickListener {
   /**
    * Redraws the rows, then sets the pager. Prev needs version > 1 and next needs version < index;
    * at version 2 of index 2 only prev is enabled.
    */
   private void refreshButtons() {
      this.adapter.notifyDataSetChanged();
      ArmyResponse pageInfo = (ArmyResponse)NetworkManager.getInstance().createRequest(5013);
      this.prevButton.setEnabled(pageInfo.version > 1);
      Button next = this.nextButton;
      boolean hasNext;
      if(pageInfo.version < pageInfo.index) {
         hasNext = true;
      } else {
         hasNext = false;
      }

      next.setEnabled(hasNext);
   }

   /**
    * The button states come from the response object held before any reply, using the same rule as
    * refreshButtons.
    */
   @Override
   public final View createSummaryView() {
      View view = View.inflate(context13, LayoutIds2.hi, null);
      this.prevButton = (Button)view.findViewById(ViewIds.yn);
      this.nextButton = (Button)view.findViewById(ViewIds.yl);
      this.prevButton.setOnClickListener(this);
      this.nextButton.setOnClickListener(this);
      ArmyResponse pageInfo = (ArmyResponse)NetworkManager.getInstance().createRequest(5013);
      this.prevButton.setEnabled(pageInfo.version > 1);
      this.nextButton.setEnabled(pageInfo.version < pageInfo.index);
      return view;
   }


   @Override
   public final void onResult(ProtocolRequest request) {
      int protocolId = request.protocolId;
      switch(protocolId) {
         case 5013:
         
            // A null adapter marks the first reply: the list panel and adapter are created and the
            // buttons set. Every later reply only calls refreshButtons.
            if(this.adapter == null) {
               ArmyResponse records = (ArmyResponse)NetworkManager.getInstance().createRequest(5013);
               this.adapter = new RecordAdapter3(this);
               ListPanel listPanel = ListPanel.create(PanelSize.MIDDLE);
               ListView listView = listPanel.getListView();
               listView.setAdapter(this.adapter);
               listView.setClickable(false);
               this.setContent(listPanel.getRoot());
               Button prev = this.prevButton;
               boolean hasNext = true;
               prev.setEnabled(records.version > 1);
               Button next = this.nextButton;
               if(records.version >= records.index) {
                  hasNext = false;
               }
               next.setEnabled(hasNext);
            } else {
               this.refreshButtons();
            }

            // Both the panel's loading state and the activity-wide overlay are cleared after each
            // 5013 reply.
            this.hideLoading();
            GameActivity.instance.hideLoadingOverlay();
            break;
         // Replies for any other protocol id are ignored.
         default:
            
            break;
      }

   }

   @Override
   public final void refresh() {
      // While loading is set and not yet shown, this starts the 5013 request. Otherwise it redraws
      // only once the adapter exists.
      if(this.loading && !this.shownLoading) {
         this.showLoading();
         this.loading = false;
         this.onLoaded();
      } else if(this.adapter != null) {
         this.refreshButtons();
      }

   }

   @Override
   public final void onLoaded() {
      NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{5013});
   }

   @Override
   public final void onClick(View view) {
      int id = view.getId();
      ArmyResponse pageInfo;
      if(id == this.prevButton.getId()) {
      
         pageInfo = (ArmyResponse)NetworkManager.getInstance().createRequest(5013);
         // setMode receives the wanted page before the send. With the buttons gated by
         // refreshButtons, prev never asks for less than 1 and next never past index.
         pageInfo.setMode(pageInfo.version - 1);
         NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{5013});
      } else if(id == this.nextButton.getId()) {
     
         pageInfo = (ArmyResponse)NetworkManager.getInstance().createRequest(5013);
         pageInfo.setMode(pageInfo.version + 1);
         NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{5013});
      }

   }


   private Button nextButton;
   private Button prevButton;
   private RecordAdapter3 adapter;
   final Context context13;

   public PagedRecordPanel(Context context) {
      super(context, StringIds.kS);
      this.context13 = context;
   }

}
