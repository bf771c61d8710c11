package com.belleria.war2victory.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.protocol.city.PlayerListResponse;
import com.belleria.war2victory.protocol.info.ListAckProtocol;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.protocol.message.CityListPacket;
import com.belleria.war2victory.protocol.message.ItemListMessage;
import com.belleria.war2victory.protocol.message.RecordListMessage;
import com.belleria.war2victory.protocol.message.SubItem;
import com.belleria.war2victory.protocol.message.TargetInfo;
import com.belleria.war2victory.server.StandInGameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Replies of the protocol classes, from the stand-in server's data files through NetworkManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtocolReplyTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = new StandInServerSession(folder.getRoot());
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	private Object replyFromDataFile(int protocolId) throws Exception {
		return session.reply(protocolId, Files.readAllLines(
				Paths.get(StandInGameServer.DATA_DIR, protocolId + ".txt"), StandardCharsets.UTF_8)
				.toArray(new String[0]));
	}

	@Test
	public void countedListIsReadEntryByEntryThenTheTrailingTotal() throws Exception {
		RecordListMessage reply = (RecordListMessage) replyFromDataFile(8018);

		assertEquals(2, reply.records.size());
		assertEquals("北方要塞", ((TargetInfo) reply.records.get(0)).targetName);
		assertEquals(190, ((TargetInfo) reply.records.get(1)).posY);
		assertEquals(9, reply.total);
	}

	@Test
	public void kindByteSelectsTheLayoutThatFollows() throws Exception {
		ItemListMessage reply = (ItemListMessage) replyFromDataFile(8017);

		assertEquals(2, reply.kind);
		assertEquals(2, reply.items.size());
		assertEquals("Second army", ((ArmyInfo) reply.items.get(1)).title);
		assertEquals(0, reply.errorCode);
	}

	@Test
	public void entriesCarryTheirOwnSubListsAndAreSortedByCategory() throws Exception {
		CityListPacket reply = (CityListPacket) replyFromDataFile(8005);

		assertEquals(3, reply.cities.size());
		assertEquals(1, reply.mines.size());
		assertEquals(1, reply.barracks.size());
		assertEquals(1, reply.farms.size());
		ArmyInfo farm = (ArmyInfo) reply.barracks.get(0);
		assertEquals(2, farm.subItems.size());
		assertEquals("Orchard", ((SubItem) farm.subItems.get(1)).name);
		assertEquals("Home territory", reply.name);
	}

	@Test
	public void replyWhoseStatusIsNotOneKeepsTheLastList() throws Exception {
		List players = ((PlayerListResponse) replyFromDataFile(2001)).players;

		PlayerListResponse reply = (PlayerListResponse) session.reply(2001, "status 2", "byte 0");

		assertEquals(2, reply.stateCode);
		assertSame(players, reply.players);
		assertEquals(2, reply.players.size());
	}

	@Test
	public void messageFactoryServesTheIdTheSwitchLeavesOut() throws Exception {
		NetworkManager.getInstance().setMessageFactory(new MessageFactory());

		ResourceListMessage reply = (ResourceListMessage) replyFromDataFile(7);

		assertEquals(2, reply.entries.size());
		assertEquals(1.5f, ((ResourceEntry) reply.entries.get(0)).scale, 0f);
	}

	@Test
	public void nextListReplyLeavesNoEntryOfTheLastOneToLookUpById() throws Exception {
		ListAckProtocol first = (ListAckProtocol) replyFromDataFile(12005);
		assertEquals("name_8", ((ArmyInfo) first.entriesById.get(15)).name);

		// The next reply holds only the second entry.
		ListAckProtocol reply = (ListAckProtocol) session.reply(12005,
				"int 10", "int 11", "int 1", "int 2", "int 1",
				"int 25", "int 26", "string name_18", "string officer_19", "string title_20",
				"int 30", "byte 1", "int 32", "string note_24", "byte 1", "string token_26");

		assertEquals(1, reply.entries.size());
		assertNull(reply.entriesById.get(15));
		assertEquals("name_18", ((ArmyInfo) reply.entriesById.get(25)).name);
	}
}
