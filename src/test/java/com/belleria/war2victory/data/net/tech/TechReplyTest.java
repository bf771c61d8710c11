package com.belleria.war2victory.data.net.tech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.core.net.building.CimeliaRequirement;
import com.belleria.war2victory.core.net.building.TechRequirement;
import com.belleria.war2victory.net.ProtocolRequest;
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
 * The tech queue and research replies (4001, 4005, 4007) as the stand-in game server sends them
 * from its data files, read by the protocol classes of the queue screens.
 */
public class TechReplyTest {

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

	/** Sends one empty request frame of protocolId and lets request read the reply body. */
	private <T extends ProtocolRequest> T reply(int protocolId, T request) throws Exception {
		try (Socket socket = new Socket("127.0.0.1", server.getPort())) {
			PacketBuffer frame = new PacketBuffer();
			frame.writeBytes("WIST".getBytes(StandardCharsets.US_ASCII));
			frame.writeInt(1);
			frame.writeInt(4);
			frame.writeInt(protocolId);
			socket.getOutputStream().write(frame.toByteArray());
			DataInputStream in = new DataInputStream(socket.getInputStream());
			in.readFully(new byte[8]);
			byte[] body = new byte[in.readInt()];
			in.readFully(body);
			PacketBuffer buffer = new PacketBuffer(body);
			assertEquals(protocolId, buffer.readInt());
			request.stateCode = buffer.readByte();
			request.parseResponse(buffer);
			return request;
		}
	}

	@Test
	public void researchQueueListsTheQueuedTasksThenEveryTechWithItsNeeds() throws Exception {
		CityData reply = reply(4001, new CityData());

		assertEquals(2, reply.queueCount);
		QueueTask running = (QueueTask) reply.queueTasks.get(0);
		assertEquals(1, running.state);
		assertEquals(600000L, running.remainingTime);
		assertEquals(2, reply.researches.size());
		ResearchData archery = (ResearchData) reply.researches.get(1);
		assertEquals(1, archery.index);
		assertEquals(3, ((TechRequirement) archery.techRequirements.get(0)).techId);
		assertEquals(50, archery.resourceCost4);
	}

	@Test
	public void aFailedReplyKeepsTheQueueRead() throws Exception {
		CityData data = reply(4001, new CityData());
		data.stateCode = 0;
		data.parseResponse(new PacketBuffer(new byte[0]));

		assertEquals(2, data.queueTasks.size());
	}

	@Test
	public void techDetailCarriesItsRequirementsAndCosts() throws Exception {
		BuildingData reply = reply(4007, new BuildingData());

		assertEquals(3, reply.buildingType);
		assertEquals(2, reply.buildingReqs.size());
		CimeliaRequirement seal = (CimeliaRequirement) reply.cimeliaReqs.get(1);
		assertTrue(seal.currentCount < seal.requiredCount);
		assertEquals(500, reply.cost0);
	}

	@Test
	public void speedUpReplyGivesTheTimeLeft() throws Exception {
		assertEquals(300000L, reply(4005, new SpeedUpRequest()).remainingTime);
	}
}
