/*
 * Sends the player's soldier allocation when the confirm button is pressed. It copies every
 * nonzero entry of the page's allocations into EntryRecord items. It then fills the request object
 * held for protocol 2012 with the last sync time, a flag of 1 for a secondary page or 0 otherwise,
 * and that list, and sends 2012 with an AllocationResponseListener. When every count is zero it
 * removes the loading overlay it just showed and shows the noSoldiersSelected dialog instead.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.CityEntriesPacket;
import com.belleria.war2victory.e.a.report.EntryRecord;
import com.belleria.war2victory.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

final class AllocationClickListener implements View.OnClickListener {
    final AllocationPage page;
    
    
    /**
     * Constructor.
     * 
     * @param page
     */
    AllocationClickListener (AllocationPage page) {
        this.page = page;
    }
    
    
    /*
     * Method implement for OnClickListener.
     */
    
    @Override
    public void onClick (View v) {
        // Show loading layer:
        GameActivity.instance.showLoadingOverlay ();
        
        // Send request:
        CityEntriesPacket ct = (CityEntriesPacket) NetworkManager.getInstance ().createRequest (2012);
        List pairs = new ArrayList ();
        
        for (int i = 0; i < page.allocations.size (); ++ i) {
            EntryRecord pair = new EntryRecord ();
            pair.id = page.allocations.keyAt (i);
            pair.count = page.allocations.get (pair.id);
            
            // Zero counts are dropped, so allocations of {5: 10, 7: 0} send one record, for id 5
            // with count 10.
            if (pair.count != 0) {
                pairs.add (pair);
            }
        }
        
        if (pairs.size () > 0) {
            ct.setData (GlobalConfig.lastSyncTime, page.isSecondary ? 1 : 0, pairs);
            NetworkManager.getInstance ().sendByIds (new AllocationResponseListener (this), new int[] { 2012 });
        } else {
            GameActivity.instance.hideLoadingOverlay ();
            DialogHelper.showDialogForResId (StringIds.noSoldiersSelected, null);
        }
    }
}
