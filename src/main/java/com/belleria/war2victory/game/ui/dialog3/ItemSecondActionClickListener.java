/*
 * Handles the action button of a second-stage row. It fills the protocol-25003 request with the
 * entry's score through setHeroId and sends it with the task list panel as callback. On reply, the
 * panel sets state 1 and shows the returned name in a message whose action reloads the list.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.e.a.listing.ItemEntry;
import com.belleria.war2victory.e.a.listing.NameQuery;

final class ItemSecondActionClickListener implements View.OnClickListener {

  /*任务列表适配器*/
  final TaskAdapter adapter;
  /*任务条目*/
  final ItemEntry entry;
  
  /**
   * 依赖任务列表适配器及条目构造
   * 
   * @param taskAdapter 任务列表适配器
   * @param itemEntry 任务条目
   */
  ItemSecondActionClickListener(TaskAdapter taskAdapter, ItemEntry itemEntry) {
    adapter = taskAdapter;
    entry = itemEntry;
  }

  @Override
  public final void onClick(View view) {
    GameActivity.instance.showLoadingOverlay();
    NameQuery text = (NameQuery) NetworkManager.getInstance()//
        .createRequest(25003);
    // The entry's score, not its power or cost, is the value this request carries.
    text.setHeroId(entry.score);

    GameActivity.instance.showLoadingOverlay();
    NetworkManager.getInstance().sendByIdsFlagged(false, adapter.owner, new int[]{25003});
  }
}
