/*
 * Handles a tap on a row's action button in the battle list. It records the time and row for the
 * slide animation in DetailAdapter, sends protocol 5045 with two values from the entry, and
 * removes the row from the local data. It then adjusts the stripe parity and the clear button, and
 * hides the indicator when no new entries remain.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.SoundIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.PairRequest;
import com.belleria.war2victory.net.packet.BattleEntry;
import com.belleria.war2victory.layout.view.LayoutView;
import com.belleria.war2victory.util.SoundManager;

final class ActionClickListener implements View.OnClickListener {
    final DetailAdapter adapter;
    final BattleEntry item;
    final int position;

    ActionClickListener(DetailAdapter detailAdapter, int position, BattleEntry entry) {
        this.adapter = detailAdapter;
        this.position = position;
        this.item = entry;
    }

    @Override
    public final void onClick(View v) {
        // DetailAdapter animates rows at or below lastPosition only within 2000 ms of this time,
        // so both values must be set before notifyDataSetChanged at the end.
        this.adapter.owner.lastRefreshTime = System.currentTimeMillis();
        this.adapter.owner.lastPosition = this.position;
        // The 5045 request object gets the entry's time and expire values before the id 5045 is
        // sent below.
        PairRequest req = (PairRequest) NetworkManager.getInstance().createRequest(5045);
        long playerId = this.item.time;
        long recordId = this.item.expire;
        req.first = playerId;
        req.second = recordId;
        NetworkManager.getInstance().sendByIdsFlagged(true, this.adapter.owner, new int[]{5045});
        // Resetting the counter pushes the owner's 30-tick automatic reload back by a full cycle.
        this.adapter.owner.refreshCounter = 0;
        SoundManager.getInstance().playSound(SoundIds.actionSound);
        // The removal uses the position captured when the row was bound. extraCount is decremented
        // on the assumption that the removed row is one of the new entries.
        this.adapter.data.entries.remove(this.position);
        this.adapter.data.extraCount--;
        ListDialog listDialog = this.adapter.owner;
        // Every row below the removed one moves up one index, so flipping the parity keeps their
        // shading unchanged.
        listDialog.stripeParity = listDialog.stripeParity == 1 ? 0 : 1;
        // Once no new entries remain, the clear button becomes GONE (8). The indicator becomes
        // INVISIBLE (4) unless keepIndicator holds it.
        if (this.adapter.data.extraCount <= 0) {
            this.adapter.owner.clearButton.setVisibility(8);
            if (!LayoutView.keepIndicator) {
                LayoutView.indicatorVisible = false;
                LayoutView.indicatorView.setVisibility(4);
            }
        }
        this.adapter.owner.adapter.notifyDataSetChanged();
    }
}
