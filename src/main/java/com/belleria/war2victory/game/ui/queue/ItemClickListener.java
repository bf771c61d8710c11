/*
 * Click handler for the action button of a state-1 queue row; it opens a SpeedUpDialog for the
 * task through PopupManager, passing the QueueDialog that owns the adapter.
 */
package com.belleria.war2victory.game.ui.queue;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.data.net.tech.QueueTask;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class ItemClickListener implements View.OnClickListener {
    final QueueListAdapter owner;
    final QueueTask item;

    ItemClickListener(QueueListAdapter owner, QueueTask item) {
        super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View arg0) {
        final Context context = owner.owner.context;
        PopupManager.show(new SpeedUpDialog(owner.owner, item));
    }
}
