/*
 * Hosts two tabs for one officer: an OfficerDetailPage built on info and an OfficerDetailPanel
 * built on the DetailListResponse, both given the same id and role. The id and role are also
 * exposed through getters.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.packet2.ResourceDetailPacket;
import com.belleria.war2victory.net.packet2.DetailListResponse;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

public final class OfficerTabsDialog extends TabHostWindow {

    private final int officerId;

    private final int rank;

    public OfficerTabsDialog(final Context context, final RecruitView owner,
            final ResourceDetailPacket info, final DetailListResponse panel, final int id,
            final int role) {

        super(context, owner);
        setTitleRes(StringIds.officerTabsTitle);
        officerId = id;
        rank = role;
        addTab(new OfficerDetailPage(context, info, officerId, role));
        addTab(new OfficerDetailPanel(context, panel, officerId, role));
        // Runs after both addTab calls, so both tabs are registered before the content is built.
        onCreateContentView();
    }

    public final int getOfficerId() {

        return officerId;
    }

    public final int getRank() {

        return rank;
    }

    @Override
    public final void onHide() {

    }
}
