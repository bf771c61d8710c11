/*
 * Submits the rename typed into IdInputDialog. Blank input is ignored, and a name of "ID" followed
 * by digits gets a warning popup. Anything else is written to shared request 1006 and sent with
 * the dialog as callback.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol2.NameProtocol;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class SubmitClickListener implements View.OnClickListener {
    final IdInputDialog dialog;

    SubmitClickListener(final IdInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        if (this.dialog.idInput != null) {
            final String trim = this.dialog.idInput.getText().toString().trim();
            // Only names longer than two characters get the ID check; one- or two-character names
            // go straight to the request.
            if (trim.length() > 2) {
                final String substring = trim.substring(0, 2);
                final String substring2 = trim.substring(2);
                // Names of the form "ID" + digits are rejected
                if (substring.equals("ID") && IdInputDialog.isNumeric(substring2)) {
                    this.dialog.getContext();
                    // Only an exact uppercase "ID" is rejected, so "id123" is sent while "ID123"
                    // shows the warning and stops.
                    PopupManager.show(new TextPopup(this.dialog.getContext(), StringIds.id_input_invalid));
                    return;
                }
            } else {
                if (trim.length() <= 0) {
                    return;
                }
            }
            // The overlay shown here is hidden by IdInputDialog.onResult.
            GameActivity.instance.showLoadingOverlay();
            ((NameProtocol) NetworkManager.getInstance().createRequest(1006)).setRequestName(trim);
            NetworkManager.getInstance().sendByIdsFlagged(false, this.dialog, new int[]{1006});
        }
    }
}
