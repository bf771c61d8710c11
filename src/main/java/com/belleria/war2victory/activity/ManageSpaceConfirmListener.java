package com.belleria.war2victory.activity;

import android.content.DialogInterface;

final class ManageSpaceConfirmListener implements DialogInterface.OnClickListener {

    final ManageSpaceActivity activity;

    ManageSpaceConfirmListener(ManageSpaceActivity activity) {
        this.activity = activity;
    }

    /**
     * Every button routed here starts clearing the data, because the which argument is ignored;
     * the activity completes once the clearing is done.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ManageSpaceActivity.clearData(this.activity);
    }
}
