/*
 * Done listener for the update dialog opened by the 5 reply; finishing it sends the 1 init request
 * through the controller.
 */
package com.belleria.war2victory.game;

import com.belleria.war2victory.game.ui.info.OnDoneListener;

final class InfoCallback implements OnDoneListener
{
    final LoginController controller;
    
    InfoCallback(final LoginController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onDone() {
        this.controller.requestInit();
    }
}
