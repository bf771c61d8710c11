/*
 * Handles the footer button that ReinforceDetailDialog creates only for its own side. It shows the
 * loading overlay and sends the requests with protocol ids 11027 and 19009 in one call. The reply
 * goes to an OpenDetailListener holding the panel, the dialog, and the dialog's cityId and Profile
 * as read at click time.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.Profile;

final class ConfirmDetailClickListener implements View.OnClickListener {

    final ReinforceDetailDialog owner;

    ConfirmDetailClickListener(final ReinforceDetailDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final CommanderPanel commanderPanel = CommanderPanel.getInstance();
        final ReinforceDetailDialog dialog = this.owner;
        final long cityId = this.owner.cityId;
        final Profile info = this.owner.info;
        GameActivity.instance.showLoadingOverlay();
        NetworkManager.getInstance()
                .sendByIdsFlagged(false, new OpenDetailListener(commanderPanel, dialog, cityId, info),
                        new int[] {11027, 19009});
    }
}
