/*
 * Drives the about page's progress bar around page loads and keeps followed links inside the same
 * WebView.
 */
package com.belleria.war2victory.game.ui.settings;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AboutWebClient extends WebViewClient
{
    final AboutView owner;
    
    AboutWebClient(final AboutView owner){
    	super();
    	this.owner = owner;
    }

    @Override
    public final void onPageFinished(final WebView webView, final String url) {
        // 8 is View.GONE, so the bar is removed from the layout once a page has loaded.
        owner.progressBar.setVisibility(8);
    }
    
    @Override
    public final void onPageStarted(final WebView webView, final String url,
    		final Bitmap bitmap) {
        // The bar is reset to 0 before it is shown, so a second navigation does not start from the
        // previous page's full bar. The 0 passed to setVisibility below is View.VISIBLE.
        owner.progressBar.setProgress(0);
        owner.progressBar.setVisibility(0);
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        // Loading the link here and returning true keeps every followed link in this WebView
        // instead of handing it to another app.
        webView.loadUrl(url);
        return true;
    }
}
