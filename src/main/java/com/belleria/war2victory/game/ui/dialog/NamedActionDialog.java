/*
 * Asks the user to confirm an action named in the message. The first action sends the stored id
 * and name to a RewardTask, started through onFailure.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.logic.action.param.TargetInfo;
import com.belleria.war2victory.game.network.task.RewardTask;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class NamedActionDialog extends MessagePopup {
    private long id;
    private String name;

    public NamedActionDialog(Context context, long id, String name) {
        super(context);
        this.id = id;
        this.name = name;
        // The name is put into the format string's first placeholder.
        setMessageText(String.format(context.getString(StringIds.namedActionFormat), new Object[]{name}));
    }

    @Override
    public final void onFirstAction() {
        TargetInfo data = new TargetInfo();
        data.id = this.id;
        data.name = this.name;
        new RewardTask(data).onFailure();
    }
}
