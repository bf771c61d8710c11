/*
 * Drives a WebPage's loading label from WebView page events and sends every link navigation to a
 * new WebPage popup owned by the current one.
 */
package com.belleria.war2victory.game.ui.info;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageClient extends WebViewClient {
    private final WebPage page;
    
    
    /**
     * Constructor.
     * 
     * @param page
     */
    WebPageClient (WebPage page) {
        this.page = page;
    }
    
    
    /**
     * Implement for WebViewClient.
     */
    @Override
    public void onPageFinished (WebView view, String url) {
        page.loadingView.setVisibility (View.GONE);
    }
    
    @Override
    public void onPageStarted (WebView view, String url, Bitmap favicon) {
        page.loadingView.setVisibility (View.VISIBLE);
    }
    
    /**
     * Returning true keeps the current WebView on its page; the link is shown only in the new
     * popup.
     */
    @Override
    public boolean shouldOverrideUrlLoading (WebView view, String url) {
        WebPage webPage = new WebPage (page.getContext (), page, url);
        webPage.showNow ();
        
        return true;
    }
}
