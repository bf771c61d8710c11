/*
 * Builds the dispatch tab window from the troop list of the 10005 object, with one RewardPickPanel
 * per troop except id 4. It also lets DispatchDialog read the current tab's limit.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.rank.Troop;
import com.belleria.war2victory.protocol.rank.TroopList;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;
import com.belleria.war2victory.game.ui.popup.TabItem;

import java.util.List;

/**
 * Tab window with one RewardPickPanel for each troop in the cached 10005 list.
 */
public final class DispatchSelectPage extends TabHostWindow {
  public DispatchSelectPage(Context context) {
    super(context, null);
    this.setMode(29);
    this.setTabIndex(701);
    this.setTitleRes(StringIds.dispatchTitle);
    TroopList troopList = (TroopList) NetworkManager.getInstance().createRequest(10005);
    List troops = troopList.getTroops();

    for (int i = 0; i < troops.size(); ++i) {
      Troop troop = (Troop) troops.get(i);
      // Troop id 4 gets no tab; the other troops keep their list order.
      if (troop.id != 4) {
        this.addTab(new RewardPickPanel(context, troop));
      }
    }

    this.onCreateContentView();
  }

  /**
   * Assumes a current tab exists and is a RewardPickPanel.
   */
  public final byte getCurrentLimit() {
    RewardPickPanel current = (RewardPickPanel) this.getCurrentTab();
    return current.getPlayerId();
  }

  @Override
  public final void onHide() {
  }

  @Override
  public final void onResume() {
    TabItem current = this.getCurrentTab();
    if (current != null) {
      // Only the current tab is refreshed on resume. The null check covers a window with no tabs,
      // for example when every troop has id 4.
      current.refresh();
    }

  }
}
