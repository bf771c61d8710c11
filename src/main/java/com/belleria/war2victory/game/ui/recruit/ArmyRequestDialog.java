/*
 * Asks the player to confirm a request for one army entry. On the first button it puts armyId into
 * count and seqNo into timestamp of a TimedCount. It then passes that message, with the owning
 * list tab, to ItemPanelTask through onFailure.
 */
package com.belleria.war2victory.game.ui.recruit;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.logic.item.model.TimedCount;
import com.belleria.war2victory.game.logic.item.task.ItemPanelTask;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

/**
 * 含义：确认对话框，确认后提交该条目的请求
 *
 */
public final class ArmyRequestDialog extends MessagePopup {

    private final int armyId;
    private final long seqNo;
    private RecruitListDialog owner;

    public ArmyRequestDialog(Context context, RecruitListDialog owner,
            int armyId, long seqNo) {
        super(context);
        this.armyId = armyId;
        this.seqNo = seqNo;
        this.owner = owner;

        setMessageRes(StringIds.armyRequestMessage);
        setFirstButtonText(StringIds.armyRequestConfirm);
        setSecondButtonText(StringIds.armyRequestCancel);
    }

    @Override
    public void onFirstAction() {
        // DetailClickListener supplies armyId from the row entry and seqNo from the officer uid.
        TimedCount request = new TimedCount();
        request.count = armyId;
        request.timestamp = seqNo;

        new ItemPanelTask(request, owner).onFailure();
    }
}
