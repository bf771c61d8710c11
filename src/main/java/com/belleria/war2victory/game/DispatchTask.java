package com.belleria.war2victory.game;

import com.belleria.war2victory.net.protocol.battle.ActionRecord;

/**
 * Runnable task for dispatching messages
 */
final class DispatchTask implements Runnable
{
	// Fields
	final MessageDispatcher dispatcher;
	final MessageListener listener;
	final ActionRecord message;

	/**
	 * Constructor for DispatchTask
	 * @param dispatcher The message dispatcher instance
	 * @param listener The message listener
	 * @param message The action record to dispatch
	 */
	DispatchTask(MessageDispatcher dispatcher, MessageListener listener, ActionRecord message)
	{
		this.dispatcher = dispatcher;
		this.listener = listener;
		this.message = message;
	}

	/**
	 * Run the dispatch task
	 */
	@Override
	public final void run()
	{
		// Runs on the thread that created the handler in MessageDispatcher.init, with one task per
		// listener and message.
		listener.onMessage(message);
	}
}
