/*
 * Waits for the replies to both 2013 and 2010 after a dispatch, in either order. It then removes
 * the loading overlay and opens a TabbedPanel on the officer page's owner. Results for any other
 * protocol id, such as 4001, fall through the switch without effect.
 */
package com.belleria.war2victory.game.ui.march;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

final class ConfirmResponseListener implements ProtocolCallback {
    final OfficerPageClickListener page;
    boolean officerDone;
    boolean soldierDone;
    
    
    /**
     * Constructor.
     * 
     * @param page
     */
    ConfirmResponseListener (OfficerPageClickListener page) {
        this.page = page;
        officerDone = false;
        soldierDone = false;
    }
    
    
    private void showResult () {
        GameActivity.instance.hideLoadingOverlay ();
        TabbedPanel tabbedPanel = new TabbedPanel (page.page.context, page.page.getOwner ());
        tabbedPanel.showNow ();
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
            case 2013:
                officerDone = true;
                // Whichever reply arrives second finds both flags set and shows the result; the
                // first only records its own flag.
                if (officerDone && soldierDone) {
                    showResult ();
                }
                break;
            case 2010:
                soldierDone = true;
                if (officerDone && soldierDone) {
                    showResult ();
                }
                break;
        }
    }
}
