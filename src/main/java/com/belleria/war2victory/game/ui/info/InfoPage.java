/*
 * Builds the in-game information center popup. Its body is a WebView showing HTML text from the
 * TextReply that NetworkManager holds for protocol 13001, with the bundled stylesheet placed in
 * front of it. A close button bar is added only when the popup has no parent popup, and that
 * button closes the page through DismissClickListener calling onClose. Links tapped inside the
 * WebView are not followed in place: InfoPageWebViewClient opens each one in a new WebPage popup
 * owned by this page and shows the game's loading overlay while pages load.
 */
package com.belleria.war2victory.game.ui.info;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.extra.TextReply;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * In-game information center.
 */
public final class InfoPage extends ContentPopup {
    private Context context;
    private WebView webView;
    
    
    /**
     * Constructor.
     * 
     * @param context
     * @param owner
     */
    public InfoPage (Context context, PopupView owner) {
        super (context, owner, false);
        
        // Stored before onCreateContentView is called, because createBody and createFooter inflate
        // their layouts with this field.
        this.context = context;
        
        // Set UI components:
        setTabIndex (23000);
        setTitleRes (StringIds.infoTitle);
        onCreateContentView ();
    }
    
    
    /*
     * Method implement for ContentPopup.
     */
    
    /**
     * Create bottom part, button bar. 
     */
    @Override
    public final View createFooter() {
        // Stays null when a parent popup exists, so a nested info page gets no button bar.
        View view = null;
        
        if (getParentPopup () == null) {
            view = View.inflate (context, LayoutIds.infoButtonBar, null);
            Button button = (Button) view.findViewById (ViewIds.infoCloseButton);
            button.setOnClickListener (new DismissClickListener (this));
        }
        
        return view;
    }
    
    /**
     * Create main body.
     */
    @Override
    public final View createBody () {
        View view = View.inflate (context, LayoutIds.infoBody, null);
        
        // Load widgets:
        webView = (WebView) view.findViewById (ViewIds.infoWebView);
        
        // Obtain data:
        NetworkManager netManager = NetworkManager.getInstance ();
        // The content comes from what NetworkManager holds under 13001; ct.text must not be null,
        // since the StringBuilder line would then throw.
        TextReply ct = (TextReply) netManager.createRequest(13001);
        
        // Set data:
        webView.setBackgroundColor (0);
        StringBuilder sb = new StringBuilder (ct.text);
        
        // Prepend the bundled stylesheet to the HTML content:
        if (!TextUtils.isEmpty (sb)) {
            sb.insert (0, "<link href=\"file:///android_asset/style/style.css\" type=\"text/css\" rel=\"stylesheet\" />");
            // When the text is empty nothing is loaded, and the WebView stays blank over its
            // transparent background.
            webView.loadDataWithBaseURL (null, sb.toString (), "text/html", "utf-8", null);
        }
        
        webView.setScrollBarStyle (View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings ().setJavaScriptEnabled (true);
        webView.getSettings ().setSupportZoom (false);
        // Scripts in the loaded HTML run because of the setting above, and link taps go to
        // InfoPageWebViewClient.
        webView.setWebViewClient (new InfoPageWebViewClient (this));
        webView.getSettings ().setLightTouchEnabled (true);
        webView.setLongClickable (true);
        webView.setFocusable (true);
        webView.setFocusableInTouchMode (true);
        
        return view;
    }
    
    /**
     * nothing.
     */
    @Override
    public final void onHide () {
        
    }
    
    /**
     * nothing.
     */
    @Override
    public final void onResume () {
        
    }
}
