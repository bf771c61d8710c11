/*
 * Fills the 3005 reply object with one queue of two items, reloads BuildQueue from it, then checks
 * lookup by id and what each update call does to the queue's head item.
 */
package com.belleria.war2victory.game.ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.army.ArmyQueueGroup;
import com.belleria.war2victory.net.message.army.ArmyQueueInfo;
import com.belleria.war2victory.net.message.army.ArmyQueueItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The building queues GameActivity loads at start (BuildQueue.reload) and counts down once a tick;
 * the map's building bubbles read them through findQueue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuildQueueTest {

	private static ArmyQueueGroup queue(long id, long... remaining) {
		// The constructors take null and only groupId and groupItems are set; itemStart holds each
		// item's remaining time.
		ArmyQueueGroup queue = new ArmyQueueGroup(null);
		queue.groupId = id;
		queue.groupItems = new ArrayList();
		for (long r : remaining) {
			ArmyQueueItem item = new ArmyQueueItem(null);
			item.itemStart = r;
			queue.groupItems.add(item);
		}
		return queue;
	}

	@Test
	public void eachTickCountsDownTheHeadAndDropsItOnceFinished() {
		ArmyQueueInfo reply = (ArmyQueueInfo) NetworkManager.getInstance().createRequest(3005);
		// Cleared first so the reply holds only the barracks queue when reload reads it.
		reply.queue.clear();
		ArmyQueueGroup barracks = queue(7L, 1500L, 60000L);
		reply.queue.add(barracks);
		BuildQueue.getInstance().reload();

		// assertSame: findQueue returns the very group held in the reply, so the ticks below
		// change barracks itself.
		assertSame(barracks, BuildQueue.getInstance().findQueue(7L));
		BuildQueue.getInstance().update(null, null);
		// Each update takes 1000 from the head only: 1500 becomes 500.
		assertEquals(500L, ((ArmyQueueItem) barracks.groupItems.get(0)).itemStart);
		BuildQueue.getInstance().update(null, null);
		// The next tick takes the head to 500 - 1000, below zero, so it is dropped, and the second
		// item keeps its untouched 60000.
		assertEquals(1, barracks.groupItems.size());
		assertEquals(60000L, ((ArmyQueueItem) barracks.groupItems.get(0)).itemStart);
		assertNull(BuildQueue.getInstance().findQueue(8L));
	}
}
