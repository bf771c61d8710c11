/*
 * Clears every new entry from the battle list in one tap, resets the reload counter, hides the
 * clear button and indicator, and then sends protocol 5046.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.SoundIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.layout.view.LayoutView;
import com.belleria.war2victory.util.SoundManager;

final class ClearClickListener implements View.OnClickListener {
    final ListDialog owner;

    ClearClickListener(ListDialog listDialog) {
        this.owner = listDialog;
    }

    @Override
    public final void onClick(View v) {
        // Removes every new entry that follows the already read ones
        for (int i = this.owner.data.count; i < this.owner.data.count + this.owner.data.extraCount; i++) {
            // The index always returns to count because i and extraCount both drop each pass. For
            // example, with count 3 and extraCount 2, index 3 is removed twice and the loop stops
            // at 3 < 3.
            this.owner.data.entries.remove(i);
            this.owner.data.extraCount--;
            i--;
        }
        this.owner.refreshCounter = 0;
        SoundManager.getInstance().playSound(SoundIds.clearSound);
        this.owner.adapter.notifyDataSetChanged();
        this.owner.clearButton.setVisibility(8);
        if (!LayoutView.keepIndicator) {
            LayoutView.indicatorVisible = false;
            LayoutView.indicatorView.setVisibility(4);
        }
        // The request goes out only after the local list has been emptied and redrawn. Its flag is
        // false here, while the single-row action sends with true.
        NetworkManager.getInstance().sendByIdsFlagged(false, this.owner, new int[]{5046});
    }
}
