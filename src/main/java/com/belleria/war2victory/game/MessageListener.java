package com.belleria.war2victory.game;

import com.belleria.war2victory.net.protocol.battle.ActionRecord;

/**
 * Interface for message listeners
 */

public interface MessageListener
{
	/**
	 * Called when a message is received
	 * @param record The action record to process
	 */
	public abstract void onMessage(ActionRecord record);
}
