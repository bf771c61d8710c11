/*
 * Click handler for a record row's action button. It wraps the entry id in a one-element list,
 * creates a BatchRemoveTask with that list and calls onFailure on it.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet2.RankEntry;
import com.belleria.war2victory.game.network.task.BatchRemoveTask;

import java.util.ArrayList;

final class RecordListListener implements View.OnClickListener
{
  final RecordAdapter4 adapter;
  final RankEntry item;
  
  RecordListListener(final RecordAdapter4 adapter, final RankEntry item) {
    this.adapter = adapter;
    this.item = item;
  }
  
  @Override
  public final void onClick(final View view) {
    final ArrayList<Long> list = new ArrayList<Long>();
    list.add(this.item.id);
    new BatchRemoveTask(list).onFailure();
  }
}
