/*
 * Click handler for the previous-page button: it shows the loading overlay, then sends a type 2
 * request for the page before through an ExecuteHandler aimed at the dialog.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class PrevPageClickListener implements android.view.View.OnClickListener {
    final AlertPageDialog dialog;

    PrevPageClickListener(AlertPageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        ExecuteHandler handler = new ExecuteHandler(dialog.context, dialog);
        int page = dialog.pageData.getCurrentPage() - 1;
        // Never below 1, so page 3 asks for 2 and page 1 asks for 1.
        handler.sendRequest((byte) 2, page > 1 ? page : 1);
    }
}
