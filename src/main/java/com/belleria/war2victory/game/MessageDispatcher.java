package com.belleria.war2victory.game;

import android.os.Handler;
import android.util.SparseArray;

import com.belleria.war2victory.net.protocol.battle.ActionRecord;

import java.util.ArrayList;

/**
 * Message dispatcher for game events system
 * Handles action record messages and listener registration
 */
public final class MessageDispatcher
{
	// Singleton instance
	private static MessageDispatcher instance = new MessageDispatcher();

	// Pending messages queue
	private ArrayList pendingMessages = new ArrayList();

	// Message handler
	private Handler handler;

	// Listeners registry - keyed by action record int type
	private SparseArray listeners = new SparseArray();

	// Private constructor for singleton
	private MessageDispatcher()
	{
	}

	/**
	 * Get the singleton instance
	 */
	public static MessageDispatcher getInstance()
	{
		return instance;
	}

	/**
	 * Dispatch pending messages to registered listeners
	 */
	private void dispatchPending()
	{
		// Nothing is delivered while no listener is registered; messages simply wait in the queue.
		if (pendingMessages.size() <= 0 || listeners.size() <= 0)
			return;

		ArrayList processed = new ArrayList();

		// Process all pending messages
		while (pendingMessages.size() > 0)
		{
			// Get message from queue
			ActionRecord message = (ActionRecord)pendingMessages.remove(0);

			// Get listeners for this message type
			ArrayList targetListeners = (ArrayList)listeners.get(message.actionId);

			if (targetListeners != null && targetListeners.size() > 0)
			{
				// Dispatch to all registered listeners
				for (int i = 0; i < targetListeners.size(); i++)
				{
					MessageListener listener = (MessageListener)targetListeners.get(i);
					// Delivery goes through the handler, so init must run first. Listeners run
					// later on the handler's thread, not inside post or register, and a message
					// with several listeners is posted once per listener.
					handler.post(new DispatchTask(this, listener, message));
				}
			}
			else
			{
				// No listeners - re-queue for later
				processed.add(message);
			}
		}

		// Re-queue messages without listeners
		for (int j = 0; j < processed.size(); j++)
		{
			// Unheard messages go back to the queue in arrival order and are retried on the next
			// register or post.
			pendingMessages.add(processed.get(j));
		}
	}

	/**
	 * Initialize the dispatcher's handler on the calling thread
	 */
	public final void init()
	{
		handler = new Handler();
	}

	/**
	 * Register a listener for specific message type
	 * @param actionId The action record int type
	 * @param listener The message listener
	 */
	public final void register(int actionId, MessageListener listener)
	{
		// Get existing listeners for this message type
		ArrayList registeredListeners = (ArrayList)listeners.get(actionId);

		// The list is stored back on every call, and a listener already in it is not added a
		// second time.
		if (registeredListeners == null)
		{
			registeredListeners = new ArrayList();
		}

		// Add listener if not already registered
		if (!registeredListeners.contains(listener))
		{
			registeredListeners.add(listener);
		}

		// Store back in SparseArray
		listeners.put(actionId, registeredListeners);

		// Trigger dispatch of any pending messages
		dispatchPending();
	}

	/**
	 * Post an action record message to the queue
	 * @param record The action record to dispatch
	 */
	public final void post(ActionRecord record)
	{
		pendingMessages.add(record);
		dispatchPending();
	}
}
