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
 * Replies where a flag read from the entry decides whether more fields of it follow
 * (ItemListResponse's extra block, like the hasSub lists of the officer replies).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlagBranchReplyTest {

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
	public void theExtraBlockIsReadOnlyWhenItsFlagIsOne() throws Exception {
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
}
