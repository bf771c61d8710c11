/*
 * Click handler for the next-page button: it shows the loading overlay, then sends a type 2
 * request for the following page through an ExecuteHandler aimed at the dialog.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class NextPageClickListener implements android.view.View.OnClickListener {
    final AlertPageDialog dialog;

    NextPageClickListener(AlertPageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        ExecuteHandler handler = new ExecuteHandler(dialog.context, dialog);
        int page = dialog.pageData.getCurrentPage() + 1;
        // The target is capped at the total, so page 4 of 5 asks for 5, and page 5 of 5 asks for 5
        // again.
        handler.sendRequest((byte) 2, page >= dialog.pageData.getTotalPages() ? dialog.pageData.getTotalPages() : page);
    }
}
