/*
 * Shows an update prompt popup with HTML content in its body and an update button in its footer.
 * The button's UpdateDialogClickListener first tries startUpdateService, which hands the url to
 * UpdateService when external storage is mounted. If that fails it tries openUrl in an external
 * browser, and only then shows a failure popup. The noRemind flag decides two things: it hides the
 * inherited close button, and it makes onEnter ask GameActivity for user data instead of recording
 * today's day of month in the "setting" preferences and calling the optional OnDoneListener.
 */
package com.belleria.war2victory.game.ui.info;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.service.UpdateService;

import java.util.Calendar;

/**
 * The popup for version update.
 */
public final class UpdateDialog extends ContentPopup {
    private boolean noRemind = false;
    private final String content;
    private final String note;
    private final OnDoneListener callback;
    
    /**
     * Package-private so UpdateDialogClickListener can pass them to startUpdateService, openUrl,
     * ToastHelper and TextPopup.
     */
    final String url;
    final Context context;
    
    
    /**
     * Constructor.
     * 
     * @param context
     */
    public UpdateDialog (Context context, boolean noRemind, String content, String note, String url) {
        // Delegates with a null callback, so onEnter skips the onDone call.
        this (context, noRemind, content, note, url, null);
    }
    
    
    /**
     * Constructor.
     * 
     * @param context
     * @param noRemind
     * @param content
     * @param note
     * @param url
     * @param callback
     */
    public UpdateDialog (Context context, boolean noRemind, String content, String note, String url, OnDoneListener callback) {
        super (context, null, false);
        
        this.context = context;
        
        this.noRemind = noRemind;
        this.content = content;
        this.note = note;
        this.url = url;
        this.callback = callback;
        
        // Set UI components:
        setTitleRes (StringIds.updateTitle);
        // content and context are assigned above this call because createBody and createFooter
        // read them.
        onCreateContentView ();
        
        if (noRemind) {
            closeButton.setVisibility (View.INVISIBLE);
        } else {
            closeButton.setVisibility (View.VISIBLE);
        }
    }
    
    
    /**
     * Helper method, to start an update service.
     */
    boolean startUpdateService (String url) {
        boolean result = false;
        
        // Any exception while checking storage or starting the service is swallowed and leaves the
        // result false.
        try {
            // Returns false without starting anything when the url is null or empty, or when
            // storage is not in the MEDIA_MOUNTED state (for example mounted read-only or
            // removed); the click listener then falls back to openUrl.
            if (!TextUtils.isEmpty (url) && Environment.MEDIA_MOUNTED.equals (Environment.getExternalStorageState ())) {
                Intent intent = new Intent (context, UpdateService.class);
                intent.putExtra ("URL", url);
                context.startService (intent);
                result = true;
            }
        } catch (Exception e) {
            
        }
        
        return result;
    }
    
    /**
     * Helper method, to open a browser.
     */
    static boolean openUrl (String url) {
        // Static, and launched through GameActivity.instance rather than this dialog's context; if
        // no activity handles the URI, startActivity throws and the catch leaves the result false.
        boolean result = false;
        
        try {
            if (!TextUtils.isEmpty (url)) {
                Uri uri = Uri.parse (url);
                Intent intent = new Intent (Intent.ACTION_VIEW, uri);
                GameActivity.instance.startActivity (intent);
                result = true;
            }
        } catch (Exception e) {
        }
        
        return result;
    }
    
    
    /*
     * Method implement for ContentPopup.
     */
    
    /**
     * Create bottom part, button bar.
     */
    @Override
    public final View createFooter() {
        ViewGroup mainLayout = (ViewGroup) View.inflate (context, LayoutIds.updateButtonBar, null);
        Button button = (Button) mainLayout.findViewById (ViewIds.updateButton);
        button.setText (StringIds.updateNow);
        button.setOnClickListener (new UpdateDialogClickListener (this));
        
        return mainLayout;
    }
    
    /**
     * Overwrite, to decide what to do when a "dismiss" occur..
     */
    @Override
    public final void onEnter () {
        if (noRemind) {
            GameActivity.instance.requestUserData ();
        } else {
            SharedPreferences sp = context.getSharedPreferences ("setting", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit ();
            // Only the day of the month (1 to 31) is stored under key "10", for example 15 on the
            // fifteenth of any month.
            editor.putInt ("10", Calendar.getInstance ().get (Calendar.DAY_OF_MONTH));
            editor.commit ();
            
            if (callback != null) {
                callback.onDone ();
            }
        }
    }
    
    /**
     * nothing.
     */
    @Override
    public final void onResume () {
        
    }
    
    /**
     * Create main body.
     */
    @Override
    public final View createBody () {
        View view = View.inflate (context, LayoutIds.updateBody, null);
        
        // Load widgets:
        TextView textView = (TextView) view.findViewById (ViewIds.updateContent);
        
        // Obtain data, and set data:
        textView.setText (Html.fromHtml (content));
        
        return view;
    }
    
    /**
     * nothing.
     */
    @Override
    public final void onHide () {
        
    }
}
