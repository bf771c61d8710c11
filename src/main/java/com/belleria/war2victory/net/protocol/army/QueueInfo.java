package com.belleria.war2victory.net.protocol.army;

import java.util.ArrayList;

/**
 * One production queue of message 3005: the building record it belongs to and its waiting items
 * (core.net.factory.QueueItem), the head item first.
 */
public final class QueueInfo {

	/** building record id */
	public long id;

	public ArrayList items = new ArrayList();
}
