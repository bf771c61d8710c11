/*
 * Connects the info page's WebView to the game. Every page load shows the GameActivity loading
 * overlay until it finishes, and any link navigation opens a new WebPage popup owned by the info
 * page instead of loading in place.
 */
package com.belleria.war2victory.game.ui.info;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belleria.war2victory.activity.GameActivity;

final class InfoPageWebViewClient extends WebViewClient {
    private final InfoPage page;
    
    
    /**
     * Constructor.
     * 
     * @param page
     */
    InfoPageWebViewClient (InfoPage page) {
        this.page = page;
    }
    
    
    /**
     * Implement for WebViewClient.
     */
    @Override
    public void onPageFinished (WebView view, String url) {
        GameActivity.instance.hideLoadingOverlay ();
    }
    
    @Override
    public void onPageStarted (WebView view, String url, Bitmap favicon) {
        GameActivity.instance.showLoadingOverlay ();
    }
    
    @Override
    public boolean shouldOverrideUrlLoading (WebView view, String url) {
        WebPage webPage = new WebPage (page.getContext (), page, url);
        webPage.showNow ();
        
        // Returning true tells the WebView not to load the url itself.
        return true;
    }
}
