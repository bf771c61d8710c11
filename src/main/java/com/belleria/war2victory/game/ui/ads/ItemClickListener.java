/*
 * Reward row click handler that first asks for confirmation; only the confirm path,
 * ConfirmClickListener, sends the request for the row at index.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.DialogHelper;

final class ItemClickListener implements View.OnClickListener {
    final RewardListAdapter adapter;
    final int index;

    ItemClickListener(RewardListAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.showConfirmForResId(StringIds.fI, new ConfirmClickListener(this));
    }
}
