/*
 * Click handler for the message of SDK error code 20005; a click calls requestUserData on the
 * shared GameActivity instance.
 */
package com.belleria.war2victory.game;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class ServerErrorClickListener implements View.OnClickListener
{
    final LoginController controller;
    
    ServerErrorClickListener(final LoginController controller) {
        super();
        this.controller = controller;
    }
    
    @Override
    public final void onClick(View view) {
        GameActivity.instance.requestUserData();
    }
}
