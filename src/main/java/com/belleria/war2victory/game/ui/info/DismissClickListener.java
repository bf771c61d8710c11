package com.belleria.war2victory.game.ui.info;

import android.view.View;

/**
 * The dismiss button listener for info center.
 */
final class DismissClickListener implements View.OnClickListener {
    private final InfoPage page;
    
    
    /**
     * Constructor.
     * 
     * @param page
     */
    DismissClickListener (InfoPage page) {
        this.page = page;
    }
    
    
    /*
     * Method implement for OnClickListener.
     */
    
    @Override
    public void onClick (View v) {
        // Sends the bottom-bar close button through the page's own onClose.
        page.onClose ();
    }
}
