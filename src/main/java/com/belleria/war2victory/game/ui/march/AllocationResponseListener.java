/*
 * Handles the two-step server exchange after an allocation is sent. A 2012 reply with stateCode 1
 * triggers a follow-up request, 2013 or 2010 to match the page kind, sent with this same listener.
 * When that reply arrives the page goes back, the loading overlay is removed and a success dialog
 * appears. Any other 2012 state code removes the overlay and shows the server's message.
 */
package com.belleria.war2victory.game.ui.march;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.util.DialogHelper;

final class AllocationResponseListener implements ProtocolCallback {
    final AllocationClickListener click;
    
    
    /**
     * Constructor.
     * 
     * @param click
     */
    AllocationResponseListener (AllocationClickListener click) {
        this.click = click;
    }
    
    
    /*
     * Method implement for ProtocolCallback.
     */
    
    /**
     * Method to notify the UI for the result, responsed from the server.
     */
    @Override
    public void onResult (ProtocolRequest request) {
        switch (request.protocolId) {
            // Either follow-up id ends the exchange the same way, whichever kind of page sent it.
            case 2013:
            case 2010: {
                click.page.goBack ();
                GameActivity.instance.hideLoadingOverlay ();
                DialogHelper.showDialogForResId (StringIds.allocationSucceeded, null);
                break;
            }
            case 2012: {
                if (request.stateCode == 1) {
                    NetworkManager.getInstance ().sendByIdsFlagged (false, this, new int[] { click.page.isSecondary ? 2013 : 2010 });
                } else {
                    GameActivity.instance.hideLoadingOverlay ();
                    DialogHelper.showMessage (request.message);
                }
                break;
            }
        }
    }
}
