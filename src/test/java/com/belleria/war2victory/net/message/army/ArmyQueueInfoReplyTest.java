/*
 * Exchanges protocol 3005 with a local game server over a plain socket through
 * StandInServerSession.exchange, bypassing NetworkManager, and checks how ArmyQueueInfo reads the
 * building queues. The server serves the files in StandInGameServer.DATA_DIR and is started and
 * stopped around each test. The second test parses an empty body with stateCode 0 into a request
 * that already holds a reply, and expects the earlier queues to remain.
 */
package com.belleria.war2victory.net.message.army;

import static org.junit.Assert.assertEquals;

import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.server.StandInGameServer;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;

/**
 * The building production queues (3005) as the stand-in game server sends them, read by the
 * request BuildQueue reloads from: each building's queue with its head item first.
 */
public class ArmyQueueInfoReplyTest {

	private StandInGameServer server;

	@Before
	public void setUp() throws Exception {
		server = new StandInGameServer(new File(StandInGameServer.DATA_DIR));
		server.start();
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	@Test
	public void everyBuildingQueueListsItsItemsHeadFirst() throws Exception {
		ArmyQueueInfo reply = StandInServerSession.exchange(server, new ArmyQueueInfo());

		assertEquals(2, reply.queue.size());
		ArmyQueueGroup first = (ArmyQueueGroup) reply.queue.get(0);
		// Values from the 3005 data file: the first building has groupId 1700000001000 and size
		// 10, and its head item runs from 300000 to 600000.
		assertEquals(1700000001000L, first.groupId);
		assertEquals(10, first.groupSize);
		assertEquals(2, first.groupItems.size());
		ArmyQueueItem head = (ArmyQueueItem) first.groupItems.get(0);
		assertEquals(11, head.itemCount);
		assertEquals(300000L, head.itemStart);
		assertEquals(600000L, head.itemEnd);
		assertEquals(14, ((ArmyQueueItem) ((ArmyQueueGroup) reply.queue.get(1)).groupItems.get(0)).itemCount);
	}

	@Test
	public void aFailedReplyKeepsTheQueuesRead() throws Exception {
		ArmyQueueInfo request = StandInServerSession.exchange(server, new ArmyQueueInfo());
		// stateCode 0 with an empty buffer: the assert below requires parseResponse to leave queue
		// as the earlier exchange filled it.
		request.stateCode = 0;
		request.parseResponse(new PacketBuffer(new byte[0]));

		assertEquals(2, request.queue.size());
	}
}
