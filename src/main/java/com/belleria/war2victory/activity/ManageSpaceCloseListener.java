/*
 * A dialog button listener that finishes the manage-space activity whichever button is pressed,
 * because the which argument is never checked.
 */
package com.belleria.war2victory.activity;

import android.content.DialogInterface;

final class ManageSpaceCloseListener implements DialogInterface.OnClickListener {

    final ManageSpaceActivity activity;

    ManageSpaceCloseListener(ManageSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
