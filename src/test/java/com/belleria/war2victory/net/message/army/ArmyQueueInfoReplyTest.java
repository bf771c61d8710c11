package com.belleria.war2victory.net.message.army;

import static org.junit.Assert.assertEquals;

import com.belleria.war2victory.server.StandInGameServer;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.DataInputStream;
import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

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

	private ArmyQueueInfo reply(ArmyQueueInfo request) throws Exception {
		try (Socket socket = new Socket("127.0.0.1", server.getPort())) {
			PacketBuffer frame = new PacketBuffer();
			frame.writeBytes("WIST".getBytes(StandardCharsets.US_ASCII));
			frame.writeInt(1);
			frame.writeInt(4);
			frame.writeInt(request.protocolId);
			socket.getOutputStream().write(frame.toByteArray());
			DataInputStream in = new DataInputStream(socket.getInputStream());
			in.readFully(new byte[8]);
			byte[] body = new byte[in.readInt()];
			in.readFully(body);
			PacketBuffer buffer = new PacketBuffer(body);
			assertEquals(request.protocolId, buffer.readInt());
			request.stateCode = buffer.readByte();
			request.parseResponse(buffer);
			return request;
		}
	}

	@Test
	public void everyBuildingQueueListsItsItemsHeadFirst() throws Exception {
		ArmyQueueInfo reply = reply(new ArmyQueueInfo());

		assertEquals(2, reply.queue.size());
		ArmyQueueGroup first = (ArmyQueueGroup) reply.queue.get(0);
		assertEquals(1700000001000L, first.groupId);
		assertEquals(10, first.groupSize);
		assertEquals(2, first.groupItems.size());
		ArmyQueueItem head = (ArmyQueueItem) first.groupItems.get(0);
		assertEquals(11, head.itemCount);
		assertEquals(1700000006000L, head.itemStart);
		assertEquals(1700000007000L, head.itemEnd);
		assertEquals(14, ((ArmyQueueItem) ((ArmyQueueGroup) reply.queue.get(1)).groupItems.get(0)).itemCount);
	}

	@Test
	public void aFailedReplyKeepsTheQueuesRead() throws Exception {
		ArmyQueueInfo request = reply(new ArmyQueueInfo());
		request.stateCode = 0;
		request.parseResponse(new PacketBuffer(new byte[0]));

		assertEquals(2, request.queue.size());
	}
}
