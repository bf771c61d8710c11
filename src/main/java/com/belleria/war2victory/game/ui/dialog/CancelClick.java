/*
 * Click handler that shows the loading overlay and sends request 14033 by id with the owning
 * RecruitView as callback; RecruitView.onResult hides the overlay and, on state 1, opens a
 * MessageDialog.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;

final class CancelClick implements android.view.View.OnClickListener {
    CancelClick(RecruitView recruitviewobj) {
        super();
        owner = recruitviewobj;
    }

    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        NetworkManager.getInstance().sendByIdsFlagged(false, owner, new int[] {
            14033
        });
    }

    final RecruitView owner;
}
