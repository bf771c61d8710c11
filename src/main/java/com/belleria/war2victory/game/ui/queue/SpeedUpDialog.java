/*
 * Message popup for one queue task. The text formats the task name and its level plus one, so
 * level 2 shows 3, and the first action creates a CancelTaskRequest for the task's queueId and
 * calls its onFailure.
 */
package com.belleria.war2victory.game.ui.queue;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.tech.QueueTask;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.request.CancelTaskRequest;

final class SpeedUpDialog extends MessagePopup {
    final QueueDialog owner;
    private final QueueTask item;

    public SpeedUpDialog(final QueueDialog owner, final QueueTask item) {
        super(GameActivity.instance);
        this.owner = owner;
        this.item = item;
        final String message = String.format(this.context.getString(StringIds.queueActionFormat),
                item.name, item.level + 1);
        this.setMessageText(message);
    }

    @Override
    public void onFirstAction() {
        new CancelTaskRequest(item.queueId).onFailure();
    }
}
