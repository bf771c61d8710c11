/*
 * Starts the action for one hero row. It shows the loading overlay and disables the row's button
 * against repeat taps. It then writes the hero id and the adapter's targetId into the 8013 message
 * and sends it with an ActionCallback, which either restores the button or reloads the list.
 */
package com.belleria.war2victory.game.ui.troop.page;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.HeroEntry;
import com.belleria.war2victory.protocol.message.StateResponse;

final class ActionClickListener implements View.OnClickListener {

    final DetailAdapter adapter;

    final DetailViewHolder holder;

    final HeroEntry item;

    ActionClickListener(DetailAdapter adapter, DetailViewHolder holder, HeroEntry item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        GameActivity.instance.showLoadingOverlay();
        holder.actionButton.setEnabled(false);
        ((StateResponse) NetworkManager.getInstance().createRequest(8013)).setRequest(item.id, adapter.targetId);
        NetworkManager.getInstance().sendByIdsFlagged(false, new ActionCallback(this), new int[] { 8013 });
    }

}
