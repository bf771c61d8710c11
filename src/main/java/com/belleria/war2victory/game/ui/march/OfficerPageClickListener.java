/*
 * Starts a dispatch. It shows the loading overlay and stamps the request objects for 2010 and 2013
 * with the last sync time. It then sends 2010, 4001 and 2013 together with the flag false and a
 * new ConfirmResponseListener, which opens the result panel once both 2010 and 2013 have answered.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.FirstItemSource;
import com.belleria.war2victory.protocol.city.SecondItemSource;

/**
 * The click listener for the submit button in officer panel.
 */
final class OfficerPageClickListener implements View.OnClickListener {
    final OfficerPage page;
    
    
    /**
     * Constructor.
     * 
     * @param page
     */
    OfficerPageClickListener (OfficerPage page) {
        this.page = page;
    }
    
    
    /*
     * Method implement for OnClickListener.
     */
    
    @Override
    public void onClick (View v) {
        // Show loading layer:
        GameActivity.instance.showLoadingOverlay ();
        
        // Request data:
        NetworkManager networkManager = NetworkManager.getInstance ();
        SecondItemSource ss = (SecondItemSource) networkManager.createRequest (2010);
        FirstItemSource fs = (FirstItemSource) networkManager.createRequest (2013);
        
        ss.setExpireTime (GlobalConfig.lastSyncTime);
        fs.setExpireTime (GlobalConfig.lastSyncTime);
        
        // 4001 is sent without any preparation here, and ConfirmResponseListener ignores its
        // reply.
        networkManager.sendByIdsFlagged (false, new ConfirmResponseListener (this), new int[] {
            2010,
            4001,
            2013
        });
    }
}
