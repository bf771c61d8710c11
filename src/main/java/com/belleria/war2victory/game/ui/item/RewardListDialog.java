/*
 * A loading panel that shows the paged reward list from 12001 replies. The first refresh while in
 * loading state shows the loading view and sends 12001. The first reply builds the adapter and the
 * PullPagedView; later replies only refresh them. Pulling the list asks for the next page until
 * the last rank reaches the reply's total.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.belleria.framework.view.PullPagedView;
import com.belleria.framework.view.RefreshListener;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.info.ListSyncProtocol;
import com.belleria.war2victory.game.ui.popup.LoadingPanel;

public final class RewardListDialog extends LoadingPanel
  implements RefreshListener
{
  private RewardListAdapter adapter;
  Context context2;
  /**
   * This is the rank of the latest 12001 reply, and onRefresh asks for the page after it.
   */
  private int currentPage;
  /**
   * Stays null until the first 12001 reply, which lets onResult choose between building the view
   * and refreshing it.
   */
  private PullPagedView dialog;

  public RewardListDialog(Context context)
  {
    super(context, StringIds.rewardListTitle);
    this.context2 = context;
  }

  /**
   * Does nothing before the first reply has built the adapter. After that, the adapter rereads the
   * 12001 reply, the pager gets the list version and is redrawn, and any pull refresh is marked
   * complete.
   */
  private void refreshList()
  {
    if (this.adapter != null)
    {
      this.adapter.loadItems();
      ListSyncProtocol list = (ListSyncProtocol)NetworkManager.getInstance().createRequest(12001);
      // The list version, not the rank, is passed as the current page, both here and when the view
      // is first built.
      this.dialog.setCurrentPage(list.version);
      this.dialog.refresh();
      this.dialog.pullPager.onRefreshComplete();
    }
  }

  @Override
  public final View createSummaryView()
  {
    View view = View.inflate(this.context, LayoutIds2.rewardListSummary, null);
    ((Button)view.findViewById(ViewIds.shopButton)).setOnClickListener(new ShopClickListener(this));
    return view;
  }

  @Override
  public final void onResult(ProtocolRequest request)
  {
    switch (request.protocolId)
    {
    case 12001:
      if (this.dialog == null)
      {
        this.adapter = new RewardListAdapter(this);
        this.dialog = new PullPagedView(GameActivity.instance, 2, this.adapter);
        this.dialog.setItemCount(StringIds.rewardListHint);
        this.dialog.setRefreshListener(this);
        ListSyncProtocol list = (ListSyncProtocol)NetworkManager.getInstance().createRequest(12001);
        this.dialog.setCurrentPage(list.version);
        setContent(this.dialog.getRootView());
      }
      else
      {
        refreshList();
      }
      // This is recorded on every 12001 reply, whether it is the first or a later one.
      this.currentPage = ((ListSyncProtocol)request).rank;
      hideLoading();
      GameActivity.instance.hideLoadingOverlay();
      return;
    default:
      return;
    }
  }

  @Override
  public final void onLoaded()
  {
    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 12001 });
  }

  @Override
  public final void refresh()
  {
    // Only a refresh with loading set and no loading view shown goes to the network. Clearing
    // loading here sends later calls straight to refreshList.
    if ((this.loading) && (!this.shownLoading))
    {
      showLoading();
      this.loading = false;
      onLoaded();
      return;
    }
    refreshList();
  }

  @Override
  public final void onRefresh()
  {
    ListSyncProtocol list = (ListSyncProtocol)NetworkManager.getInstance().createRequest(12001);
    // Example: with currentPage 2 and total 3, page 3 is requested and its reply sets currentPage
    // to 3. The next pull then only completes the refresh.
    if (this.currentPage < list.total)
    {
      // The next page number is set on the 12001 request object before it is sent by id.
      list.setSequence(this.currentPage + 1);
      NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 12001 });
      return;
    }
    this.dialog.pullPager.onRefreshComplete();
  }
}
