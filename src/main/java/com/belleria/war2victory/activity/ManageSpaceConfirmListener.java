package com.belleria.war2victory.activity;

import android.content.DialogInterface;

final class ManageSpaceConfirmListener implements DialogInterface.OnClickListener {

    final ManageSpaceActivity activity;

    ManageSpaceConfirmListener(ManageSpaceActivity activity) {
        this.activity = activity;
    }

    /**
     * Every button routed here completes the activity, because the which argument is ignored.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.onComplete();
    }
}
