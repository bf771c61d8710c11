/*
 * Click handler for a record row's toggle button. An entry whose score was above zero when the row
 * was bound creates a CancelTask2 with its id; any other entry creates a ReleaseTask. Either task
 * then has onFailure called on it. The active state is fixed at bind time and changes only when
 * the row is bound again.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet2.RankEntry;
import com.belleria.war2victory.game.network.task.CancelTask2;
import com.belleria.war2victory.game.network.task.ReleaseTask;

final class RecordToggleListener implements View.OnClickListener
{
  final RecordAdapter4 adapter;
  final boolean isActive;
  final RankEntry item;
  
  RecordToggleListener(final RecordAdapter4 adapter, final boolean isActive, final RankEntry item) {
    this.adapter = adapter;
    this.isActive = isActive;
    this.item = item;
  }
  
  @Override
  public final void onClick(final View view) {
    if (this.isActive) {
      new CancelTask2(this.item.id).onFailure();
    }
    else {
      new ReleaseTask(this.item.id).onFailure();
    }
  }
}
