/*
 * Loading panel that requests the item list by sending id 5032 through NetworkManager. When the
 * 5032 result arrives, it either builds a middle-sized list backed by ItemListAdapter2 or
 * refreshes the existing adapter. lastState caches AvailabilityChecker's code, which the adapter
 * reads to choose the delete button's visibility, and it is reread on each refresh.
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
import com.belleria.war2victory.game.logic.server.AvailabilityChecker;
import com.belleria.war2victory.game.ui.popup.LoadingPanel;

public final class ItemListPanel extends LoadingPanel
{
  private ItemListAdapter2 adapter;
  /**
   * Read by ItemListAdapter2.getView; values 3 and 4 hide every row's delete button.
   */
  int lastState;
  
  public ItemListPanel(final Context context) {
    super(context, StringIds.itemListTitle);
    this.lastState = AvailabilityChecker.getAvailableCode();
  }
  
  /**
   * Does nothing until the first 5032 result has created the adapter.
   */
  private void refreshAdapter() {
    if (this.adapter != null) {
      this.lastState = AvailabilityChecker.getAvailableCode();
      this.adapter.notifyDataSetChanged();
    }
  }
  
  @Override
  public final View createSummaryView() {
    final View view = View.inflate(this.context, LayoutIds2.itemListSummary, null);
    ((Button)view.findViewById(ViewIds.itemListOpenButton)).setOnClickListener(new OpenButtonListener(this));
    return view;
  }
  
  @Override
  public final void onLoaded() {
    // The panel itself is passed as the receiver, so the answer comes back through onResult.
    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 5032 });
  }
  
  @Override
  public final void onResult(final ProtocolRequest protocolRequest) {
    switch (protocolRequest.protocolId) {
      case 5032: {
        // The first result builds the list and sets it as content; later results only refresh the
        // existing adapter.
        if (this.adapter == null) {
          this.adapter = new ItemListAdapter2(this);
          final ListPanel create = ListPanel.create(PanelSize.MIDDLE);
          final ListView listView = create.getListView();
          listView.setAdapter(this.adapter);
          listView.setClickable(false);
          this.setContent(create.getRoot());
        }
        else {
          this.refreshAdapter();
        }
        this.hideLoading();
        // Both the panel's own loading view and the activity-wide loading overlay are cleared once
        // data is in place.
        GameActivity.instance.hideLoadingOverlay();
        break;
      }
      default: {
        break;
      }
    }
  }
  
  @Override
  public final void refresh() {
    // When loading is false or the loading view is already shown, it only refreshes the list.
    // Otherwise it shows loading, clears the flag so the next refresh skips this branch, and
    // requests the data again.
    if (!this.loading || this.shownLoading) {
      this.refreshAdapter();
      return;
    }
    this.showLoading();
    this.loading = false;
    this.onLoaded();
  }
}
