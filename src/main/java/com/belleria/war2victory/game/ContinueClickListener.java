/*
 * Click handler for the login server error dialog shown after a failed 1 reply; a click calls
 * requestUserData on the shared GameActivity instance.
 */
package com.belleria.war2victory.game;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class ContinueClickListener implements View.OnClickListener
{
    final LoginController controller;
    
    ContinueClickListener(final LoginController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onClick(View view) {
        GameActivity.instance.requestUserData();
    }
}
