/*
 * Each test writes a reply data file for one protocol into a temporary folder, requests that
 * protocol through StandInServerSession and checks the fields of the cached request that reaches
 * the callback. A new session per test serves its own folder, so data written in one test is not
 * seen by another. Within a test, replies to the same id reach the same cached object, which lets
 * the refusal test see whether a failed reply keeps the previous entries.
 */
package com.belleria.war2victory.net.packet2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belleria.war2victory.net.StandInServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * How the protocol classes read their replies: a count and then that many entries (RankingPacket
 * and the pages like it), entries whose flag decides whether more fields follow (ItemListResponse's
 * extra block), entries that hold a counted list of their own (StatisticsPacket's groups), and
 * strings in the charset they name, UTF-8.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReplyLayoutsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession server;

	@Before
	public void setUp() throws Exception {
		// The folder starts empty; every reply a test needs is written just before it is asked
		// for.
		server = new StandInServerSession(folder.getRoot());
	}

	@After
	public void tearDown() throws Exception {
		server.close();
	}

	/**
	 * Two leading ints, total 12, count 2, then two entries of eleven fields: id, name, three ints
	 * (max second), three strings (value last), two ints and cost.
	 */
	private static final String[] TWO_TECHS = {
			"int 1", "int 10", "int 12", "int 2",
			"int 7", "string Drill", "int 3", "int 9", "int 2",
			"string Faster drill", "string +5% speed", "string Level 3 barracks", "int 0", "int 1", "int 200",
			"int 8", "string Armour", "int 0", "int 5", "int 1",
			"string Thicker plates", "string +2% defence", "string Level 2 forge", "int 1", "int 0", "int 300" };

	@Test
	public void aPageReadsAsManyEntriesAsItsCountSays() throws Exception {
		// The file has no status line, and the reply still arrives with stateCode 1.
		RankingPacket page = (RankingPacket) server.reply(14014, TWO_TECHS);

		assertEquals(1, page.stateCode);
		assertEquals(12, page.total);
		assertEquals(2, page.entries.size());
		RankingEntry second = page.entries.get(1);
		assertEquals(8, second.id);
		assertEquals("Armour", second.name);
		assertEquals(5, second.max);
		assertEquals("Level 2 forge", second.value);
		assertEquals(300, second.cost);
	}

	@Test
	public void aRefusedReplyCarriesItsMessageAndKeepsTheLastPage() throws Exception {
		server.reply(14014, TWO_TECHS);

		// A "status -1" line and one string make the refusal layout; since reply returns the same
		// cached request, entries still holds the two read by the previous call.
		RankingPacket refused = (RankingPacket) server.reply(14014, "status -1", "string Alliance not found");

		assertEquals(-1, refused.stateCode);
		assertEquals("Alliance not found", refused.message);
		assertEquals(2, refused.entries.size());
	}

	@Test
	public void theExtraBlockIsReadOnlyWhenItsFlagIsOne() throws Exception {
		// Each item is an id, a name, eleven ints (the last is valueK) and a flag; flag 1 adds a
		// stamp and two ints, flag 0 adds nothing, so the second item's extraStamp stays 0.
		ItemListResponse reply = (ItemListResponse) server.reply(14022,
				"int 2",
				"long 501", "string Banner",
				"int 1", "int 2", "int 3", "int 4", "int 5", "int 6", "int 7", "int 8", "int 9", "int 10", "int 11",
				"int 1", "long 1700000000000", "int 40", "int 41",
				"long 502", "string Drum",
				"int 1", "int 2", "int 3", "int 4", "int 5", "int 6", "int 7", "int 8", "int 9", "int 10", "int 12",
				"int 0");

		assertEquals(2, reply.items.size());
		ListItem withExtra = (ListItem) reply.items.get(0);
		assertEquals(1700000000000L, withExtra.extraStamp);
		assertEquals(41, withExtra.extraValueB);
		ListItem plain = (ListItem) reply.items.get(1);
		assertEquals(502L, plain.id);
		assertEquals("Drum", plain.name);
		assertEquals(12, plain.valueK);
		assertEquals(0L, plain.extraStamp);
	}

	@Test
	public void eachGroupKeepsItsOwnPairs() throws Exception {
		// Ten longs (totalScore is the tenth), two zero ints and a group count of 2; each group
		// has seven fields up to its icon and then its own pair count, so North reads two
		// key/value pairs and South one.
		StatisticsPacket reply = (StatisticsPacket) server.reply(14013,
				"long 1", "long 2", "long 3", "long 4", "long 5", "long 6", "long 7", "long 8", "long 9", "long 10",
				"int 0",
				"int 0",
				"int 2",
				"int 31", "string North", "byte 1", "int 4", "int 6", "string Front", "string n.png",
				"int 2", "int 1", "int 100", "int 2", "int 200",
				"int 32", "string South", "byte 2", "int 5", "int 7", "string Rear", "string s.png",
				"int 1", "int 3", "int 300");

		assertEquals(10L, reply.totalScore);
		assertEquals(2, reply.groups.size());
		GroupEntry north = (GroupEntry) reply.groups.get(0);
		assertEquals(2, north.pairs.size());
		assertEquals(200, ((PointEntry) north.pairs.get(1)).value);
		GroupEntry south = (GroupEntry) reply.groups.get(1);
		assertEquals("South", south.name);
		assertEquals(1, south.pairs.size());
		assertEquals(3, ((PointEntry) south.pairs.get(0)).key);
	}

	@Test
	public void aNameOutsideAsciiComesBackWhole() throws Exception {
		// The data file is written in UTF-8 and the name must come back with the same characters,
		// non-ASCII ones included.
		NameRequest reply = (NameRequest) server.reply(14032, "string 铁血军团·Nord", "int 7");

		assertEquals("铁血军团·Nord", reply.name);
		assertEquals(7, reply.count);
	}
}
