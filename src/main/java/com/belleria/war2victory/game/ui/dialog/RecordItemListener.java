/*
 * Row click handler that copies a RankEntry into a new TimedEvent aimed at the panel's owner. It
 * then creates a ViewRecordTask with that event and calls onFailure on it.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet2.RankEntry;
import com.belleria.war2victory.game.logic.server.data.TimedEvent;
import com.belleria.war2victory.game.network.task.ViewRecordTask;

final class RecordItemListener implements View.OnClickListener
{
  final RecordAdapter4 adapter;
  final RankEntry item;
  
  RecordItemListener(final RecordAdapter4 adapter, final RankEntry item) {
    this.adapter = adapter;
    this.item = item;
  }
  
  @Override
  public final void onClick(final View view) {
    final TimedEvent timedEvent = new TimedEvent();
    timedEvent.title = this.item.name;
    timedEvent.description = this.item.title;
    timedEvent.startTime = this.item.time;
    // endTime carries the entry id, not a time; the task receives the id through this field.
    timedEvent.endTime = this.item.id;
    timedEvent.target = this.adapter.panel.getOwner();
    new ViewRecordTask(timedEvent).onFailure();
  }
}
