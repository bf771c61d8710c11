/*
 * Transfer tab handler that looks up a player in the list held by the 2001 request object, using
 * GlobalConfig.lastSyncTime as the id. It focuses the map on that entry's kind and result values
 * as x and y. The popup is closed whether or not a match was found.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;
import android.view.View.OnClickListener;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.PlayerListResponse;
import com.belleria.war2victory.protocol.city.ReportItem;
import com.belleria.war2victory.game.ui.popup.PopupView;

final class SearchClickListener implements OnClickListener {
	final TransferView view;

	SearchClickListener(TransferView tabItem) {
		view = tabItem;
	}

	@Override
	public final void onClick(View v) {
        PlayerListResponse players = (PlayerListResponse) NetworkManager
                .getInstance().createRequest(2001);
        // A null list or a missing player skips the focus step only.
        if (players != null) {
            ReportItem item = players
                    .findPlayerById(GlobalConfig.lastSyncTime);
            if (item != null) {
                GameActivity.instance.getGameState().getPanel()
                        .focusTile(item.kind, item.result);
            }
        }
        PopupView.closeTop();
	}
}
