/*
 * Login step of the game's state flow: it hands login to LoginManager with a callback that
 * finishes the given session on success.
 */
package com.belleria.war2victory.channel;

import com.belleria.war2victory.game.LoginController;
import com.belleria.war2victory.game.common.Finishable;
import com.belleria.war2victory.platform.LoginManager;

public final class LoginAction extends LoginController {
    @Override
    public final void handleUnitAction(Finishable session) {
		LoginManager.getInstance().login(new LoginCallback(this, session));    	
    }

}
