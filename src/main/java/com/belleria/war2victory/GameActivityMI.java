package com.belleria.war2victory;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.channel.LoginAction;
import com.belleria.war2victory.channel.StartupPanel;
import com.belleria.war2victory.game.common.GameHolder;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.MessageFactory;

public class GameActivityMI extends GameActivity {

	@Override
	protected final void initViews() {
		// Installed before super.initViews() so the message factory is already set for whatever
		// the base setup does with the network manager.
		NetworkManager.getInstance().setMessageFactory(new MessageFactory());
		super.initViews();
	}

	@Override
	protected final void onConfigReady(final GameHolder holder) {
		holder.setScreen(new StartupPanel());
	}
	
	@Override
	protected final void initStateManager() {
		// Login is the first state, so the session only moves on after a successful login.
		stateManager = new LoginAction();
	}
}
