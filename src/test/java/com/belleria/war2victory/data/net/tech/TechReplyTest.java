/*
 * Starts a StandInGameServer on the shipped stub data before each test and stops it after, then
 * sends protocol objects through StandInServerSession.exchange and checks the fields each one
 * parses from the reply. CityData covers the queue and tech list, BuildingData one tech chosen by
 * its techId, SpeedUpRequest the time left. No Robolectric runner is used.
 */
package com.belleria.war2victory.data.net.tech;

import static org.junit.Assert.assertEquals;

import com.belleria.war2victory.core.net.building.CimeliaRequirement;
import com.belleria.war2victory.core.net.building.TechRequirement;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.server.StandInGameServer;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;

/**
 * The tech queue and research replies (4001, 4005, 4007) as the stand-in game server sends them
 * from its data files, read by the protocol classes of the queue screens.
 */
public class TechReplyTest {

	private StandInGameServer server;

	@Before
	public void setUp() throws Exception {
		// Reads DATA_DIR directly rather than StartHarness's temporary copy, so these tests see
		// the stub replies unchanged.
		server = new StandInGameServer(new File(StandInGameServer.DATA_DIR));
		server.start();
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	@Test
	public void researchQueueListsTheQueuedTasksThenEveryTechWithItsNeeds() throws Exception {
		// exchange hands back the request object with its reply fields filled in.
		CityData reply = StandInServerSession.exchange(server, new CityData());

		assertEquals(2, reply.queueCount);
		QueueTask running = (QueueTask) reply.queueTasks.get(0);
		assertEquals(1, running.state);
		assertEquals(600000L, running.remainingTime);
		assertEquals(2, reply.researches.size());
		// The second tech in the list has index 1, and its first requirement names tech 3.
		ResearchData archery = (ResearchData) reply.researches.get(1);
		assertEquals(1, archery.index);
		assertEquals(3, ((TechRequirement) archery.techRequirements.get(0)).techId);
		assertEquals(20, archery.resourceCost4);
	}

	@Test
	public void aFailedReplyKeepsTheQueueRead() throws Exception {
		CityData data = StandInServerSession.exchange(server, new CityData());
		// A stateCode of 0 with an empty buffer stands for a failed reply; the queue read by the
		// earlier exchange must stay in place, not be cleared.
		data.stateCode = 0;
		data.parseResponse(new PacketBuffer(new byte[0]));

		assertEquals(2, data.queueTasks.size());
	}

	@Test
	public void techDetailCarriesItsRequirementsAndCosts() throws Exception {
		BuildingData forging = new BuildingData();
		// techId chooses the tech asked about; 3 is the tech the second research requires above.
		forging.techId = 3;
		BuildingData reply = StandInServerSession.exchange(server, forging);

		assertEquals(3, reply.buildingType);
		assertEquals(2, reply.buildingReqs.size());
		CimeliaRequirement seal = (CimeliaRequirement) reply.cimeliaReqs.get(1);
		// The second CimeliaRequirement is met in the stub data: its current count equals the
		// required count.
		assertEquals(seal.requiredCount, seal.currentCount);
		assertEquals(500, reply.cost0);
	}

	@Test
	public void speedUpReplyGivesTheTimeLeft() throws Exception {
		assertEquals(300000L, StandInServerSession.exchange(server, new SpeedUpRequest()).remainingTime);
	}
}
