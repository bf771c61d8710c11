/*
 * Click handler for the message shown when a 1001 reply has state -5; a click calls
 * requestUserData on the shared GameActivity instance.
 */
package com.belleria.war2victory.game;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class DismissClickListener implements View.OnClickListener
{
    final LoginController controller;
    
    DismissClickListener(final LoginController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onClick(View view) {
        GameActivity.instance.requestUserData();
    }
}
