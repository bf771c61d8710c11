/*
 * Shows a long-duration custom toast whose text is a string resource, reusing one statically held
 * layout for every call.
 */
package com.belleria.war2victory.game.ui.info;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;

public final class ToastHelper {
    private static View toastView;
    private static TextView toastText;
    
    
    static public void showToast (Context context, int stringId) {
        // The view is inflated once, with the application context, and reused for every later
        // toast.
        if (toastView == null) {
            toastView = View.inflate (context.getApplicationContext (), LayoutIds.toastLayout, null);
            toastText = (TextView) toastView.findViewById (ViewIds.toastText);
        }
        
        toastText.setText (stringId);
        // Each call wraps the shared view in a new Toast, which is built with the caller's context
        // while the view holds the application context.
        Toast toast = new Toast (context);
        toast.setDuration (Toast.LENGTH_LONG);
        toast.setView (toastView);
        toast.show ();
    }
}
