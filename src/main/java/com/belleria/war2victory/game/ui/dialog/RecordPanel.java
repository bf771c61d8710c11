/*
 * Loading panel for the record list: onLoaded sends a request for id 14001. The 14001 result
 * either builds a middle-sized list with an empty message backed by RecordAdapter4 or refreshes
 * the existing one. data is the RankListResponse that NetworkManager returns for 14001 and that
 * the adapter reads. lastState caches AvailabilityChecker's code, which sets the adapter's button
 * visibility.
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
import com.belleria.war2victory.net.packet2.RankListResponse;
import com.belleria.war2victory.game.logic.server.AvailabilityChecker;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.LoadingPanel;

public final class RecordPanel extends LoadingPanel
{
  private RecordAdapter4 adapter;
  final RankListResponse data;
  private ListPanel dialog;
  private Button actionButton;
  private ListView listView;
  /**
   * Read by RecordAdapter4; only 0 and 1 show the row buttons.
   */
  int lastState;
  
  public RecordPanel(final Context context) {
    super(context, StringIds.recordListTitle);
    this.lastState = AvailabilityChecker.getAvailableCode();
    this.data = (RankListResponse)NetworkManager.getInstance().createRequest(14001);
  }
  
  /**
   * Needs adapter and dialog to exist, which happens only after the first 14001 result. It rereads
   * lastState before redrawing so rows see the current code, then updates dialog visibility for
   * the new count.
   */
  private void refreshData() {
    this.lastState = AvailabilityChecker.getAvailableCode();
    this.adapter.notifyDataSetChanged();
    this.dialog.updateVisibility();
  }
  
  @Override
  public final View createSummaryView() {
    final View view = View.inflate(this.context, LayoutIds2.recordSummary, null);
    this.actionButton = (Button)view.findViewById(ViewIds.recordActionButton);
    this.actionButton.setOnClickListener(new RecordButtonListener(this));
    return view;
  }
  
  @Override
  public final void onLoaded() {
    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 14001 });
  }
  
  @Override
  public final void onResult(final ProtocolRequest protocolRequest) {
    switch (protocolRequest.protocolId) {
      case 14001: {
        // listView serves as the built-once marker: null means no result has been shown yet.
        if (this.listView == null) {
          this.adapter = new RecordAdapter4(this);
          (this.dialog = ListViewFactory.newSizedView(PanelSize.MIDDLE)).setEmptyMessage(StringIds.recordListEmpty);
          this.listView = this.dialog.getListView();
          this.listView.setAdapter(this.adapter);
          this.listView.setClickable(false);
          this.dialog.updateVisibility();
          this.setContent(this.dialog.getRoot());
        }
        else {
          this.refreshData();
        }
        this.hideLoading();
        GameActivity.instance.hideLoadingOverlay();
        break;
      }
    }
  }
  
  @Override
  public final void refresh() {
    // After the base refresh, the existing list is redrawn only when shownLoading is false; this
    // relies on an earlier result having built adapter and dialog.
    super.refresh();
    if (!this.shownLoading) {
      this.refreshData();
    }
  }
}
