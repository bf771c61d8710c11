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

import com.socket.tcp.client.SocketClient;
import com.socket.tcp.client.io.PacketBuffer;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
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
		// ServerConnector reads the address once, when it is first used (by whichever test runs
		// first), so its client is pointed at this test's server.
		GlobalConfig.host = "127.0.0.1";
		GlobalConfig.port = server.start();
		Field clientField = ServerConnector.class.getDeclaredField("client");
		clientField.setAccessible(true);
		SocketClient client = (SocketClient) clientField.get(ServerConnector.getInstance());
		client.setHost(GlobalConfig.host);
		client.setPort(GlobalConfig.port);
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

	@Test
	public void followingRequestAfterTheConnectionFailsIsAnswered() throws Exception {
		// A connector of its own, so the shared one keeps the address it was first given.
		Constructor<ServerConnector> constructor = ServerConnector.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		final ServerConnector connector = constructor.newInstance();
		Field clientField = ServerConnector.class.getDeclaredField("client");
		clientField.setAccessible(true);
		SocketClient client = (SocketClient) clientField.get(connector);
		// Nothing listens on port 0 (a free port could be taken by another test's server meanwhile).
		client.setPort(0);
		final List<ProtocolRequest> failed = new ArrayList<>();
		// Blocking, so the connection error comes to the callback rather than to a dialog.
		connector.sendByIdsFlagged(true, failed::add, 2);
		// The socket thread reports the failure, then ends the exchange: wait for both.
		Field connectingField = ServerConnector.class.getDeclaredField("connecting");
		connectingField.setAccessible(true);
		NetTestSupport.waitUntil(() -> connector.pendingById.isEmpty() && !isConnecting(connectingField, connector));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, failed.size());
		assertEquals(-1, failed.get(0).stateCode);

		// The server is reachable again: the next request connects and gets its reply.
		client.setPort(server.getPort());
		final List<ProtocolRequest> results = new ArrayList<>();
		connector.sendByIds(results::add, 2);
		NetTestSupport.waitUntil(() -> connector.pendingById.isEmpty() && connector.connectionNonce == -1D);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, results.size());
		assertEquals(3, ((RankListPacket) results.get(0)).entries.size());
	}

	@Test
	public void aRequestWhosePayloadFailsToBuildLeavesTheQueueToTheNext() throws Exception {
		Constructor<ServerConnector> constructor = ServerConnector.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		final ServerConnector connector = constructor.newInstance();
		// The payload builds when the request is dispatched, then fails when the connection sends it.
		ProtocolRequest failing = new ProtocolRequest() {
			int builds;

			@Override
			public PacketBuffer buildPayload() {
				if (++builds > 1) {
					throw new IllegalStateException();
				}
				return super.buildPayload();
			}

			@Override
			public void parseResponse(PacketBuffer buffer) {
			}
		};
		connector.sendRequests(request -> { }, failing);
		connector.sendByIds(request -> { }, 2);
		NetTestSupport.waitUntil(() -> connector.pendingById.isEmpty() && connector.connectionNonce == -1D);
		assertEquals(3, ((RankListPacket) connector.createRequest(2)).entries.size());
	}

	private static boolean isConnecting(Field connectingField, ServerConnector connector) {
		try {
			return connectingField.getBoolean(connector);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}
}
