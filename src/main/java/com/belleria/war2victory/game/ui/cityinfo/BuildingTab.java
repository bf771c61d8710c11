/*
 * A tab that shows a pull-paged list fed by a ResourceListAdapter and, while buff entry 2 is not
 * running, a summary view with a button that opens an info message. The constructor registers the
 * tab with TickScheduler for buildingUpdate ticks, and each tick refreshes the list. unregister
 * removes that registration and is called when EconomyDialog hides. refresh and update both use
 * the list view, so createBodyView must have run first.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.state.BuffManager;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup.TabItem;

import java.util.Observable;
import java.util.Observer;

public final class BuildingTab extends TabItem implements Observer {

  private PullPagedView listView;

  private Button actionButton;

  public BuildingTab(Context context, int titleRes) {
    super(context, titleRes);
    this.expanded = false;
    // Pairs with unregister; until that call the scheduler keeps calling update on this tab.
    TickScheduler.getInstance().registerObserver(StateCodes.buildingUpdate, this);
  }

  @Override
  public final View createSummaryView() {
    RelativeLayout view = null;
    Context context = this.context;
    // No summary is built while buff entry 2 is running, and the method then returns null.
    if (!BuffManager.getInstance().getEntry(2).isRunning()) {
      view = (RelativeLayout) View.inflate(context, LayoutIds2.buffSummary, null);
      this.actionButton = (Button) view.findViewById(ViewIds.buffActionButton);
      this.actionButton.setOnClickListener(new ShowMessageClickListener(this, context));
    }
    return view;
  }

  @Override
  public final View createBodyView() {
    ResourceListAdapter adapter = new ResourceListAdapter(this);
    this.listView = new PullPagedView(GameActivity.instance,
        2, adapter);
    this.listView.setCurrentPage(6);
    this.listView.pullPager.onRefreshComplete();
    return this.listView.getRootView();
  }

  @Override
  public final void refresh() {
    this.listView.refresh();
  }

  public final void unregister() {
    TickScheduler.getInstance().deleteObserver(this);
  }


  @Override
  public final void update(Observable observable, Object data) {
    this.listView.refresh();
  }
}
