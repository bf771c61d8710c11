/*
 * Popup that loads a url into a WebView placed below a loading text row in a vertical layout.
 * WebPageClient shows that row when a page starts and hides it when the page finishes. It also
 * opens every link as a further WebPage owned by this one, so navigation stacks popups instead of
 * replacing the page. Hiding the popup clears the WebView cache.
 */
package com.belleria.war2victory.game.ui.info;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * A simple web page popup.
 */
public final class WebPage extends ContentPopup {
    private String url;
    private WebView webView;
    
    /**
     * Package-private so WebPageClient can toggle its visibility.
     */
    TextView loadingView;
    
    
    /**
     * Constructor.
     * 
     * @param context
     * @param owner
     * @param url
     */
    public WebPage (Context context, PopupView owner, String url) {
        super (context, owner);
        
        // Assigned before onCreateContentView because createBody passes it to loadUrl.
        this.url = url;
        
        // Set UI components:
        onCreateContentView ();
    }
    
    
    /*
     * Method implement for ContentPopup.
     */
    
    /**
     * nothing.
     */
    @Override
    public final View createFooter() {
        // No footer, so this popup has no button bar.
        return null;
    }
    
    /**
     * Create main body.
     */
    @Override
    public final View createBody () {
        LinearLayout layout = new LinearLayout (getContext ());
        layout.setOrientation (LinearLayout.VERTICAL);
        
        loadingView = (TextView) View.inflate (getContext (), LayoutIds.loadingText, null);
        loadingView.setText (StringIds.loading);
        loadingView.setTextColor (getContext ().getResources ().getColor (ColorIds.loadingTextColor));
        layout.addView (loadingView);
        
        webView = new WebView (getContext ());
        webView.getSettings ().setJavaScriptEnabled (true);
        WebSettings settings = webView.getSettings ();
        settings.setJavaScriptEnabled (true);
        settings.setSupportZoom (false);
        webView.setWebViewClient (new WebPageClient (this));
        webView.loadUrl (this.url);
        
        layout.addView (webView);
        
        return layout;
    }
    
    /**
     * Clear the web cache.
     */
    @Override
    public final void onHide () {
        // The true argument also deletes the cached files on disk, not just the in-memory cache.
        webView.clearCache (true);
    }
    
    /**
     * nothing.
     */
    @Override
    public final void onResume () {
        
    }
}
