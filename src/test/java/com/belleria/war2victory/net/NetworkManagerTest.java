/*
 * Sends protocol 8020 through the shared NetworkManager to a local game server serving the files
 * in StandInGameServer.DATA_DIR, and checks the parsed GroupListMessage that reaches the callback.
 * setUp stores the port the server started on in GlobalConfig before any connect. The test sends
 * only after the listener has seen onOpen, and tearDown drops the listener, disconnects and stops
 * the server, so the singleton is left closed for whichever test runs next.
 */
package com.belleria.war2victory.net;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belleria.war2victory.protocol.message.GroupEntry;
import com.belleria.war2victory.protocol.message.GroupInfo;
import com.belleria.war2victory.protocol.message.GroupListMessage;
import com.belleria.war2victory.server.StandInGameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkManagerTest {

	private StandInGameServer server;

	@Before
	public void setUp() throws Exception {
		NetTestSupport.useTestActivity();
		server = new StandInGameServer(new File(StandInGameServer.DATA_DIR));
		GlobalConfig.host = "127.0.0.1";
		GlobalConfig.port = server.start();
	}

	@After
	public void tearDown() throws Exception {
		// NetworkManager is a singleton shared by every test, so this test's listener is removed
		// before the disconnect.
		NetworkManager.getInstance().setConnectionListener(null);
		NetworkManager.getInstance().disconnect();
		server.stop();
	}

	@Test
	public void requestByIdComesBackParsedToItsCallback() throws Exception {
		final NetworkManager manager = NetworkManager.getInstance();
		final boolean[] open = new boolean[1];
		manager.setConnectionListener(new ConnectionListener() {
			public void onOpen() {
				open[0] = true;
			}

			public void onClose() {
			}

			public void onError() {
			}
		});
		manager.connect();
		// The request is sent only once onOpen has fired, so it goes out on an open connection.
		NetTestSupport.idleUntil(() -> open[0]);

		final List<ProtocolRequest> results = new ArrayList<>();
		// The reply is handed to results::add, so the list holds the parsed request object once
		// its frame has been read.
		manager.sendByIds(results::add, 8020);
		NetTestSupport.idleUntil(() -> !results.isEmpty());

		GroupListMessage reply = (GroupListMessage) results.get(0);
		assertEquals(1, reply.stateCode);
		assertEquals(2, reply.groups.size());
		GroupInfo timed = (GroupInfo) reply.groups.get(0);
		// These values come from the 8020 reply file in the data folder: 120000 is the remaining
		// time of the first group's second entry.
		assertEquals(120000L, ((GroupEntry) timed.entries.get(1)).remaining);
		assertEquals("Second entry", ((GroupEntry) ((GroupInfo) reply.groups.get(1)).entries.get(1)).text);
	}
}
