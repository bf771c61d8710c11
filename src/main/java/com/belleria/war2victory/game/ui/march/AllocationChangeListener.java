/*
 * Receives each slider change and records the count per type in the page's allocations. It then
 * recomputes the remaining soldiers and enables the confirm button only while the total stays
 * within maxCount.
 */
package com.belleria.war2victory.game.ui.march;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.UiUtils;

final class AllocationChangeListener implements PairCallback {
    final AllocationPage page;
    
    
    /**
     * Constructor.
     * 
     * @param page
     */
    AllocationChangeListener (AllocationPage page) {
        this.page = page;
    }
    
    
    /*
     * Method implement for PairCallback.
     */
    
    /**
     * Method to notify the UI the change happened in each slider.
     */
    @Override
    public void onPair (int typeId, int count) {
        page.allocations.put (typeId, count);
        
        // The allocation above is recorded either way; the label and button update waits until the
        // body has been built and countText exists.
        if (page.countText != null) {
            long total = 0;
            int size = page.allocations.size ();
            
            for (int i = 0; i < size; ++ i) {
                int key = page.allocations.keyAt (i);
                total += page.allocations.get (key);
            }
            
            long delta = page.maxCount - total;
            
            // Example: maxCount 100 with sliders at 60 and 50 gives a total of 110 and a delta of
            // -10, so confirm is disabled and 0 is shown as remaining.
            if (delta < 0) {
                page.confirmButton.setEnabled (false);
                delta = 0;
            } else {
                page.confirmButton.setEnabled (true);
            }
            
            page.countText.setText (page.getContext ().getString (StringIds.remainingLabel) + UiUtils.formatNumber (delta));
        }
    }
}
