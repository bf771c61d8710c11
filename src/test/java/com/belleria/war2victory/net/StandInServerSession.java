package com.belleria.war2victory.net;

import static org.junit.Assert.assertEquals;

import com.belleria.war2victory.server.StandInGameServer;
import com.socket.tcp.client.io.PacketBuffer;

import java.io.DataInputStream;
import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Shared by the protocol reply tests: serves a data folder with the stand-in game server, points
 * NetworkManager at it and asks for a protocol by id as the screens do. The request is blocking,
 * so replies whose status is not 1 also reach the callback. exchange reads a reply straight off a
 * socket, for the plain reply-layout tests.
 */
public final class StandInServerSession {

	private final File dataDir;
	private final StandInGameServer server;

	public StandInServerSession(File dataDir) throws Exception {
		this.dataDir = dataDir;
		NetTestSupport.useTestActivity();
		server = new StandInGameServer(dataDir);
		GlobalConfig.host = "127.0.0.1";
		GlobalConfig.port = server.start();
		final NetworkManager manager = NetworkManager.getInstance();
		// A connection left by an earlier test goes to an older server.
		manager.disconnect();
		NetTestSupport.waitUntil(() -> !manager.isConnected());
		manager.connect();
		// Requests sent before onConnected has set the connection's nonce get no callback.
		NetTestSupport.idleUntil(() -> manager.isConnected() && manager.connectionNonce != -1D);
	}

	/**
	 * Writes the reply data file of protocolId (one typed field a line); the server answers the
	 * next request of that id with it.
	 */
	public void write(int protocolId, String... lines) throws Exception {
		write(dataDir, protocolId, lines);
	}

	/**
	 * Writes the reply data file of protocolId into dataDir, also before a session serves it.
	 */
	public static void write(File dataDir, int protocolId, String... lines) throws Exception {
		Files.write(new File(dataDir, protocolId + ".txt").toPath(),
				String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Writes the reply data file of protocolId and returns the cached request of that id once its
	 * reply has been parsed.
	 */
	public ProtocolRequest reply(int protocolId, String... lines) throws Exception {
		write(protocolId, lines);
		final ProtocolRequest[] result = new ProtocolRequest[1];
		NetworkManager.getInstance().sendByIdsFlagged(true, request -> result[0] = request, protocolId);
		NetTestSupport.idleUntil(() -> result[0] != null);
		return result[0];
	}

	/**
	 * Sends server one request frame of request's protocol with request's body over a plain socket,
	 * without the app's dispatcher, and lets request read the reply body.
	 */
	public static <T extends ProtocolRequest> T exchange(StandInGameServer server, T request) throws Exception {
		try (Socket socket = new Socket("127.0.0.1", server.getPort())) {
			byte[] asked = request.buildPayload().toByteArray();
			PacketBuffer frame = new PacketBuffer();
			frame.writeBytes("WIST".getBytes(StandardCharsets.US_ASCII));
			frame.writeInt(1);
			frame.writeInt(4 + asked.length);
			frame.writeInt(request.protocolId);
			frame.writeBytes(asked);
			socket.getOutputStream().write(frame.toByteArray());
			DataInputStream in = new DataInputStream(socket.getInputStream());
			in.readFully(new byte[8]);
			byte[] body = new byte[in.readInt()];
			in.readFully(body);
			PacketBuffer buffer = new PacketBuffer(body);
			assertEquals(request.protocolId, buffer.readInt());
			request.stateCode = buffer.readByte();
			request.parseResponse(buffer);
			return request;
		}
	}

	public void close() throws Exception {
		NetworkManager.getInstance().disconnect();
		server.stop();
	}
}
