/*
 * Tap handler on an officer slot view: it asks for confirmation with a message built from
 * StringIds.oV and the officer's wood value, passing itself to ConfirmClickListener so that the
 * tapped view and the panel can be read there.
 */
package com.belleria.war2victory.game.ui.general;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.DialogHelper;

final class UseButtonListener implements View.OnClickListener {

    final View button;

    final OfficerPanel panel;

    UseButtonListener(OfficerPanel officerPanel, View view) {
        panel = officerPanel;
        button = view;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.showConfirm(String.format(panel.context.getString(StringIds.oV), panel.officer.wood), new ConfirmClickListener(this));
    }
}
