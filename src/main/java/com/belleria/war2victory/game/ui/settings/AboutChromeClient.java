/*
 * Forwards WebView load progress to the owning AboutView's progress bar, so the bar fills as the
 * about page loads.
 */
package com.belleria.war2victory.game.ui.settings;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AboutChromeClient extends WebChromeClient
{
    final AboutView owner;
    
    AboutChromeClient(final AboutView owner) 
    {
        this.owner = owner;
    }
    
    @Override
    public final void onProgressChanged(final WebView webView, final int progress) {
        // WebView reports progress from 0 to 100; AboutWebClient resets and hides this same bar
        // around each load.
        owner.progressBar.setProgress(progress);
    }
}
