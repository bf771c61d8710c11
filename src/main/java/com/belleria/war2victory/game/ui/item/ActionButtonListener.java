/*
 * Opens a RewardItemDialog for the item currently shown in the owning ItemDetailDialog, using that
 * dialog's context and passing the dialog as the parent.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;
import android.view.View;

final class ActionButtonListener implements View.OnClickListener {

    final ItemDetailDialog dialog;

    ActionButtonListener(final ItemDetailDialog itemDetailDialog) {
        this.dialog = itemDetailDialog;
    }

    @Override
    public final void onClick(final View view) {
        Context context = this.dialog.getContext();
        // The item field is read at click time, so a replacement made by the dialog's refreshData
        // is what the reward dialog receives.
        final RewardItemDialog rewardDialog = new RewardItemDialog(context, this.dialog, this.dialog.item);
        rewardDialog.showNow();
    }
}
