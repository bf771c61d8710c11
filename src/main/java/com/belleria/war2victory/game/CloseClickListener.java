/*
 * Click handler for the dialog showing a 1003 reply's nickname; a click calls requestUserData on
 * the shared GameActivity instance.
 */
package com.belleria.war2victory.game;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class CloseClickListener implements View.OnClickListener
{
    final LoginController controller;
    
    CloseClickListener(final LoginController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onClick(View view) {
        GameActivity.instance.requestUserData();
    }
}
