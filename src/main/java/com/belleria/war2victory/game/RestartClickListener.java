/*
 * Click handler for the server-switch success message from the 1017 reply; a click calls the
 * static GameActivity.showInfoDialog and ignores the view.
 */
package com.belleria.war2victory.game;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class RestartClickListener implements View.OnClickListener
{
    final LoginController controller;
    
    RestartClickListener(final LoginController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onClick(View view) {
        final GameActivity activity = GameActivity.instance;
        GameActivity.showInfoDialog();
    }
}
