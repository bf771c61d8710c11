/*
 * A tab that lists officers from the protocol 11027 entry list through an OfficerListAdapter in a
 * pull-paged view; it has no summary view.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.EntryListReply;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.framework.view.PullPagedView;

public final class OfficerListTab extends TabItem {

  private PullPagedView pullPager;

  /**
   * The adapter reads this list for its count and its rows, so both follow the entries it holds.
   */
  final EntryListReply entryList = ((EntryListReply) 
      NetworkManager.getInstance().createRequest(11027));

  public OfficerListTab(Context context, int titleRes) {
    super(context, titleRes);
    this.expanded = false;
  }

  @Override
  public final View createSummaryView() {
    return null;
  }

  @Override
  public final View createBodyView() {
    OfficerListAdapter adapter = new OfficerListAdapter(this, this.context);
    this.pullPager = new PullPagedView(GameActivity.instance, adapter);
    // The pager is sized from the entry list, the same count the adapter reports.
    this.pullPager.setCurrentPage(this.entryList.entries.size());
    // Marks the pull refresh complete straight after creation, as BuildingTab does.
    this.pullPager.pullPager.onRefreshComplete();
    this.pullPager.setItemCount(StringIds.officerListHint);
    return this.pullPager.getRootView();
  }

  @Override
  public final void refresh() {
    // pullPager is created in createBodyView, which must run before refresh.
    this.pullPager.refresh();
  }
}
