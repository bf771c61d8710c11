/*
 * Keeps the panel's shared selection list in step with one row's check box and then shows or hides
 * the footer to match.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.view.View;

import com.belleria.war2victory.e.a.listing.ItemEntry;

final class ItemCheckClickListener implements View.OnClickListener {

  /* 任务列表适配器 */
  final TaskAdapter adapter;
  /* 任务视图持有者 */
  final ViewHolder holder;
  /* 任务条目 */
  final ItemEntry entry;

  ItemCheckClickListener(TaskAdapter taskAdapter, ViewHolder viewHolder, ItemEntry itemEntry) {
    adapter = taskAdapter;
    holder = viewHolder;
    entry = itemEntry;
  }

  @Override
  public final void onClick(View view) {
    // The box has already toggled when onClick runs, so isChecked gives the new state to apply.
    if (holder.checkBox.isChecked()) {
      adapter.owner.selected.add(entry);
    } else {
      adapter.owner.selected.remove(entry);
    }

    adapter.owner.updateSelectionView();
  }
}
