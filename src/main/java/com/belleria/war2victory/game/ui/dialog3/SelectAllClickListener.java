/*
 * Adds every entry of the current list to the panel's selection, skipping entries already present
 * so none is held twice. It then redraws the rows so their check boxes show the new state.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.view.View;

import com.belleria.war2victory.e.a.listing.ItemEntry;

/**
 * 全选
 * 
 */
final class SelectAllClickListener implements View.OnClickListener {

  /* 任务列表面板 */
  final TaskListPanel owner;

  /**
   * 依赖任务列表面板构造
   * 
   * @param panel 任务列表面板
   */
  SelectAllClickListener(TaskListPanel panel) {
    owner = panel;
  }

  @Override
  public final void onClick(View view) {
    int count = owner.taskInfo.items.size();
    for (int i = 0; i < count; i++) {
      ItemEntry item = (ItemEntry) owner.taskInfo.items.get(i);
      if (!owner.selected.contains(item)) {
        owner.selected.add(item);
      }
    }
    owner.adapter.notifyDataSetChanged();
  }
}
