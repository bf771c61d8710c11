package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;

import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.game.logic.city.action.CityActionTask;
import com.belleria.war2victory.game.logic.city.params.CityActionParams;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

final class ConfirmDialog extends MessagePopup {

    final CityDetailClickListener parent;

    ConfirmDialog(final CityDetailClickListener parent, final Context context, final String message) {
        super(context, message);
        this.parent = parent;
    }

    @Override
    public final void onFirstAction() {
        CityActionParams params;

        params = new CityActionParams();
        params.timestamp = GlobalConfig.lastSyncTime;
        params.entryId = this.parent.info.entryId;
        params.type = this.parent.info.type;
        params.state = this.parent.info.state;
        params.owner = this.parent.owner.owner;
        new CityActionTask(params).onFailure();
        super.onFirstAction();
    }

}
