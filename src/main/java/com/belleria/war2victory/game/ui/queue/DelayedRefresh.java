/*
 * Runs one second after QueueDialog.update sees a task run out. It shows the loading overlay and
 * requests protocol 17001 with the dialog as callback, adding 1017 when the 4007 building data has
 * buildingType 5 and count 0. It then shows the queue notice, and QueueDialog.onResult hides the
 * overlay when the 17001 reply arrives.
 */
package com.belleria.war2victory.game.ui.queue;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.data.net.tech.BuildingData;
import com.belleria.war2victory.notify.NotificationHelper;

final class DelayedRefresh implements Runnable {
    final QueueDialog owner;

    DelayedRefresh(QueueDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        final GameActivity instance = GameActivity.instance;
        instance.showLoadingOverlay();

        final BuildingData cityInfo = (BuildingData) NetworkManager.getInstance().createRequest(4007);
        if (cityInfo.buildingType == 5 && cityInfo.count == 0) {
            NetworkManager.getInstance().sendByIdsFlagged(false, owner, new int[] { 17001, 1017 });
        } else {
            NetworkManager.getInstance().sendByIdsFlagged(false, owner, new int[] { 17001 });
        }

        NotificationHelper.showStringResource(StringIds.queueNoticeTitle, StringIds.queueNoticeText);
    }
}
