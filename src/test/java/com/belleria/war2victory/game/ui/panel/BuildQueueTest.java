package com.belleria.war2victory.game.ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.belleria.war2victory.core.net.factory.QueueItem;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.army.QueueInfo;
import com.belleria.war2victory.net.protocol.army.QueueListRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The building queues GameActivity loads at start (BuildQueue.reload) and counts down once a tick;
 * the map's building bubbles read them through findQueue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuildQueueTest {

	private static QueueInfo queue(long id, long... remaining) {
		QueueInfo queue = new QueueInfo();
		queue.id = id;
		for (long r : remaining) {
			QueueItem item = new QueueItem();
			item.remaining = r;
			queue.items.add(item);
		}
		return queue;
	}

	@Test
	public void eachTickCountsDownTheHeadAndDropsItOnceFinished() {
		QueueListRequest reply = (QueueListRequest) NetworkManager.getInstance().createRequest(3005);
		reply.queues.clear();
		QueueInfo barracks = queue(7L, 1500L, 60000L);
		reply.queues.add(barracks);
		BuildQueue.getInstance().reload();

		assertSame(barracks, BuildQueue.getInstance().findQueue(7L));
		BuildQueue.getInstance().update(null, null);
		assertEquals(500L, ((QueueItem) barracks.items.get(0)).remaining);
		BuildQueue.getInstance().update(null, null);
		assertEquals(1, barracks.items.size());
		assertEquals(60000L, ((QueueItem) barracks.items.get(0)).remaining);
		assertNull(BuildQueue.getInstance().findQueue(8L));
	}
}
