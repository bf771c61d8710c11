/*
 * Click handler for the message of SDK error code -1; a click calls requestUserData on the shared
 * GameActivity instance, not on the controller.
 */
package com.belleria.war2victory.game;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class LoginErrorClickListener implements View.OnClickListener
{
    final LoginController controller;
    
    LoginErrorClickListener(final LoginController controller) {
        super();
        this.controller = controller;
    }
    
    @Override
    public final void onClick(View view) {
        GameActivity.instance.requestUserData();
    }
}
