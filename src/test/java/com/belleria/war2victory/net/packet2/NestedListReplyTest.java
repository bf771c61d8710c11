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
 * Replies whose entries hold a counted list of their own (StatisticsPacket's groups and their
 * pairs, like the cells of MapDataResponse).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NestedListReplyTest {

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

	@Test
	public void eachGroupKeepsItsOwnPairs() throws Exception {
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
}
