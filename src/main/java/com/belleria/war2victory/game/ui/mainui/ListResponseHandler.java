/*
 * Handles the reply to the task-list request sent by PendingRefreshTask. It ignores the request
 * object it is given and reads the entries of the object NetworkManager returns for id 10006. Each
 * non-null entry whose star is 1 makes the task panel play its animation. An empty list removes
 * the task panel and shows guide step 32.
 */
package com.belleria.war2victory.game.ui.mainui;

import com.belleria.war2victory.game.newbieguide.GuideManager;
import com.belleria.war2victory.game.newbieguide.GuideOverlay;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.rank.CityInfo;
import com.belleria.war2victory.protocol.rank.MemberRank;

import java.util.ArrayList;

final class ListResponseHandler implements ProtocolCallback {

    final PendingRefreshTask owner;

    ListResponseHandler(PendingRefreshTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(ProtocolRequest protocol) {
        CityInfo city = (CityInfo) NetworkManager.getInstance().createRequest(10006);
        ArrayList<MemberRank> collection = city.entries;
        int count = collection.size();
        if (count > 0) {
            MemberRank info;
            for (int i = 0; i < count; i++) {
                info = collection.get(i);
                if (info != null) {
                    // Several starred entries replay the animation once each; the call does
                    // nothing if the task panel is already gone.
                    if (info.star == 1)
                        MainUiManager.getInstance().updateTaskPanel();
                }
            }
        } else {
            MainUiManager.getInstance().destroyTaskPanel();

            GuideOverlay.getInstance().show(GuideManager.getInstance().createStep(32), false);
        }
    }

}
