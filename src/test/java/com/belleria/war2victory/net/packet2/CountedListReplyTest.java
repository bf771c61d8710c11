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
 * Replies that hold a count and then that many entries (RankingPacket and the pages like it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountedListReplyTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession server;

	@Before
	public void setUp() throws Exception {
		server = new StandInServerSession(folder.getRoot());
	}

	@After
	public void tearDown() throws Exception {
		server.close();
	}

	private static final String[] TWO_TECHS = {
			"int 1", "int 10", "int 12", "int 2",
			"int 7", "string Drill", "int 3", "int 9", "int 2",
			"string Faster drill", "string +5% speed", "string Level 3 barracks", "int 0", "int 1", "int 200",
			"int 8", "string Armour", "int 0", "int 5", "int 1",
			"string Thicker plates", "string +2% defence", "string Level 2 forge", "int 1", "int 0", "int 300" };

	@Test
	public void aPageReadsAsManyEntriesAsItsCountSays() throws Exception {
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

		RankingPacket refused = (RankingPacket) server.reply(14014, "status -1", "string Alliance not found");

		assertEquals(-1, refused.stateCode);
		assertEquals("Alliance not found", refused.message);
		assertEquals(2, refused.entries.size());
	}
}
