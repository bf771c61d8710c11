/*
 * Handles the action button of a first-stage row. It shows the loading overlay, fills the
 * protocol-25002 request object with the entry's power and cost, and sends it with the task list
 * panel as callback; that panel's onResult then opens a TaskPanel.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.e.a.listing.DetailReply;
import com.belleria.war2victory.e.a.listing.ItemEntry;

final class ItemFirstActionClickListener implements View.OnClickListener {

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
  ItemFirstActionClickListener(TaskAdapter taskAdapter, ItemEntry itemEntry) {
    adapter = taskAdapter;
    entry = itemEntry;
  }

  @Override
  public final void onClick(View view) {
    GameActivity.instance.showLoadingOverlay();

    // The object from createRequest(25002) is filled before sending, and TaskPanel later reads its
    // detail fields from createRequest(25002) as well.
    DetailReply info =
        (DetailReply) NetworkManager.getInstance().createRequest(25002);
    info.setPaging(entry.power, entry.cost);

    NetworkManager.getInstance().sendByIdsFlagged(false, adapter.owner, new int[]{25002});
  }
}
