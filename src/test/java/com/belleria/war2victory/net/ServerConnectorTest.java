package com.belleria.war2victory.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belleria.war2victory.net.protocol.account.RankItem;
import com.belleria.war2victory.net.protocol.account.RankListPacket;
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
public class ServerConnectorTest {

	private StandInGameServer server;

	@Before
	public void setUp() throws Exception {
		NetTestSupport.useTestActivity();
		server = new StandInGameServer(new File(StandInGameServer.DATA_DIR));
		// ServerConnector reads the address once, when it is first used.
		GlobalConfig.host = "127.0.0.1";
		GlobalConfig.port = server.start();
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	@Test
	public void requestComesBackParsedToItsCallbackAfterTheExchangeCloses() throws Exception {
		final ServerConnector connector = ServerConnector.getInstance();
		final List<ProtocolRequest> results = new ArrayList<>();
		connector.sendByIds(results::add, 2);
		// Results are handed on once the one-request connection has closed again.
		NetTestSupport.waitUntil(() -> connector.pendingById.isEmpty() && connector.connectionNonce == -1D);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, results.size());
		RankListPacket list = (RankListPacket) results.get(0);
		assertEquals(3, list.entries.size());
		// Highest score first, then the higher seq of the two equal scores.
		assertEquals(1, ((RankItem) list.entries.get(0)).seq);
		assertEquals(3, ((RankItem) list.entries.get(1)).seq);
		assertEquals("Stand-in server two", ((RankItem) list.entries.get(2)).name);
	}
}
