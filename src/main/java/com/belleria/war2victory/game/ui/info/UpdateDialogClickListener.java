/*
 * Runs the update button's fallbacks in order. It starts the download service and, on success,
 * shows a toast and closes; otherwise it opens the url in a browser and closes; if both fail, the
 * dialog stays open and a failure popup is shown.
 */
package com.belleria.war2victory.game.ui.info;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * The listener for Update Dialog button click.
 */
final class UpdateDialogClickListener implements View.OnClickListener {
    private final UpdateDialog dialog;
    
    
    /**
     * Constructor.
     * 
     * @param dialog
     */
    UpdateDialogClickListener (UpdateDialog dialog) {
        this.dialog = dialog;
    }
    
    
    /*
     * Method implement for OnClickListener.
     */
    
    @Override
    public void onClick (View v) {
        // Both helpers read the same package-private url field of the dialog.
        if (dialog.startUpdateService (dialog.url)) {
            ToastHelper.showToast (dialog.context, StringIds.updateStarted);
            dialog.onClose ();
        } else if (UpdateDialog.openUrl (dialog.url)) {
            dialog.onClose ();
        } else {
            PopupManager.show (new TextPopup (dialog.context, StringIds.updateFailed));
        }
    }
}
