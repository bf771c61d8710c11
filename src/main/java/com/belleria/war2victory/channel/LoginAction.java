package com.belleria.war2victory.channel;

import com.belleria.war2victory.game.GameAction;
import com.belleria.war2victory.game.core.ActionContext;
import com.belleria.war2victory.platform.LoginManager;

/**
 * Starts login and hands the session to a callback that decides whether it finishes.
 */
public final class LoginAction extends GameAction {
    @Override
    public final void handleUnitAction(ActionContext session) {
		LoginManager.getInstance().login(new LoginCallback(this, session));    	
    }

}
