/*
 * Checks that using a treasure item reports the 12012 request to the caller's callback ahead of
 * anything else. setUp copies the 11002, 11027 and 12005 reply files from
 * StandInGameServer.DATA_DIR into a temporary folder, writes its own 12012 reply there, and opens
 * a session over that folder. The test then calls TreasureRequest.useItem with a callback that
 * records each request's protocol id. It waits until the callback has run at least once and checks
 * the first id.
 */
package com.belleria.war2victory.game.ui.treasure;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.server.StandInGameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TreasureRequestTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		// These three replies are copied unchanged. The folder is new for each test, so Files.copy
		// never finds an existing target.
		for (int id : new int[] {11002, 11027, 12005}) {
			Files.copy(new File(StandInGameServer.DATA_DIR, id + ".txt").toPath(), folder.getRoot().toPath().resolve(id + ".txt"));
		}
		// 12012 for list type 2 (using an item): no items, then the owner's name and two totals.
		Files.write(folder.newFile("12012.txt").toPath(),
				"int 0\nint 0\nint 0\nstring Ann\nint 1\nint 0".getBytes(StandardCharsets.UTF_8));
		// Opened only after every reply file is in place, so the session can answer each request
		// from the folder.
		session = UiTestSupport.open(folder.getRoot());
	}

	@After
	public void tearDown() throws Exception {
		// Closed after each test so the next test's session starts from its own folder.
		session.close();
	}

	@Test
	public void usingATreasureRefreshesOwnerAndListsBeforeTheCallerGetsTheResult() throws Exception {
		final List<Integer> seen = new ArrayList<Integer>();
		// The callback appends protocol ids in the order the requests reach it, so index 0 is the
		// first one delivered.
		TreasureRequest.useItem(7L, 1, (ProtocolRequest request) -> seen.add(request.protocolId));

		// The callback runs on a later pass of the event loop, so the list is empty until the loop
		// has been idled.
		UiTestSupport.idleUntil(() -> !seen.isEmpty());
		assertEquals(Integer.valueOf(12012), seen.get(0));
	}
}
