/*
 * Click handler set on a whole queue row whose task has state 1. It builds a ConfirmRequest for
 * that task, tied to the TechDialog hosting the queue tab, and calls its onFailure.
 */
package com.belleria.war2victory.game.ui.queue;

import android.view.View;

import com.belleria.war2victory.data.net.tech.QueueTask;
import com.belleria.war2victory.game.ui.request.ConfirmRequest;

final class ItemActionListener implements View.OnClickListener {
    final QueueListAdapter adapter;
    final QueueTask item;

    ItemActionListener(QueueListAdapter adapter, QueueTask item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        new ConfirmRequest(adapter.owner.host, item).onFailure();
    }
}
