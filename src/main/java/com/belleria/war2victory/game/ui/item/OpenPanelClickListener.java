/*
 * Opens a new TextInputDialog through PopupManager, built on the context of the RecruitDialog
 * whose summary button carries this listener.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class OpenPanelClickListener implements View.OnClickListener {

    final RecruitDialog adapter;

    OpenPanelClickListener(RecruitDialog dialog) {
        adapter = dialog;
    }

    @Override
    public final void onClick(View view) {
        PopupManager.show(new TextInputDialog(adapter.context));
    }

}
