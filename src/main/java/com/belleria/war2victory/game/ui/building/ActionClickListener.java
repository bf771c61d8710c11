/*
 * Handles a tap on a build-task row. A maxed item, or one whose second flag is set, only shows a
 * toast. Otherwise a confirm/cancel dialog is built around the display name and shown through the
 * popup manager. ConfirmClickListener handles the confirm button and reads this listener's adapter
 * and item fields.
 */
package com.belleria.war2victory.game.ui.building;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.core.net.building.BuildTask;
import com.belleria.war2victory.game.ui.dialog2.TwoChoicePopup;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.DialogHelper;

final class ActionClickListener implements View.OnClickListener {
    final BuildTaskAdapter adapter;
    final boolean itemMaxed;
    /**
     * BuildTaskAdapter passes the shortage result of bindRewards here, so this flag is true when a
     * basic resource is short.
     */
    final boolean itemWaiting;
    final String displayName;
    final BuildTask item;

    ActionClickListener(BuildTaskAdapter buildTaskAdapter, boolean z, boolean z2, String str, BuildTask buildTask) {
        this.adapter = buildTaskAdapter;
        this.itemMaxed = z;
        this.itemWaiting = z2;
        this.displayName = str;
        this.item = buildTask;
    }

    @Override
    public final void onClick(View view) {
        // The maxed check comes first, so a maxed item shows the maxed toast even when the waiting
        // flag is also set.
        if (this.itemMaxed) {
            MainUiManager.getInstance().toast.showToast(GameActivity.instance.getString(StringIds.maxedText));
            return;
        }
        if (this.itemWaiting) {
            MainUiManager.getInstance().toast.showToast(GameActivity.instance.getString(StringIds.busyText));
            return;
        }
        // The display name is the only argument inserted into the confirm format string.
        TwoChoicePopup dialog = DialogHelper.createTwoButtonDialog(String.format(this.adapter.owner.getContext().getString(StringIds.confirmFormat), new Object[]{this.displayName}), new ConfirmClickListener(this));
        dialog.setFirstButtonText(StringIds.confirmButtonText);
        dialog.setSecondButtonText(StringIds.cancelButtonText);
        this.adapter.owner.getContext();
        PopupManager.show(dialog);
    }
}
