/*
 * Process-wide connector that queues protocol requests and exchanges them with one server, one
 * request per connection. handleResponse appends an entry and starts connecting if no exchange is
 * running. sendNextRequest builds only the head's payload and sends it. onDataReceived hands the
 * reply to the superclass, drops the head and disconnects. onSendFinished reconnects while entries
 * remain, otherwise clears connecting. onConnectionError fails the head with a network error
 * message and moves on in the same way.
 */
package com.belleria.war2victory.net;

import android.text.TextUtils;

import com.socket.tcp.client.SocketClient;
import com.socket.tcp.client.core.ConnectionState;
import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.protocol.account.DeviceInfoRequest;
import com.belleria.war2victory.net.protocol.account.LoginRequest;
import com.belleria.war2victory.net.protocol.account.RankListPacket;
import com.belleria.war2victory.net.protocol.account.SessionRequest;
import com.belleria.war2victory.net.protocol.account.VersionCheckRequest;

import java.util.ArrayList;

public final class ServerConnector extends ProtocolDispatcher {

	/**
	 * Built in the static initializer, so GlobalConfig is read once, when the class loads.
	 */
	private static final ServerConnector INSTANCE;
	static {
		INSTANCE = new ServerConnector();
	}

	public static ServerConnector getInstance() {
		return INSTANCE;
	}

	private final String host;
	private final int port;

	private final SocketClient client;

	/**
	 * True from connect() until onSendFinished finds the queue empty; this stops handleResponse
	 * from starting a second connection while one exchange is running.
	 */
	private boolean connecting;
	/**
	 * FIFO of PendingRequest2 entries; index 0 is the entry being exchanged, which is why every
	 * completion path removes index 0.
	 */
	private ArrayList pendingRequests;

	private ServerConnector() {
		connecting = false;

		pendingRequests = new ArrayList();
		// Fall back to the default server when no host is configured
		if (TextUtils.isEmpty(GlobalConfig.host)) {
			host = "game-server.example";
			port = 8082;
		} else {
			host = GlobalConfig.host;
			port = GlobalConfig.port;
		}

		client = new SocketClient(this);
		client.setHost(host);
		client.setPort(port);

		client.setMode(1);

		client.initialize();
	}

	@Override
	public final ProtocolRequest createRequest(int protocolId) {
		// Request objects are cached per protocolId in requestSlots. Ids 1, 2, 3, 5 and 6 are
		// created here and any other id is delegated to store. A null result is not cached, so for
		// example id 4 with a null store returns null on every call.
		ProtocolRequest request = (ProtocolRequest) requestSlots.get(protocolId);
		if (request == null) {
			switch (protocolId) {
			case 1:
				request = new LoginRequest();
				break;
			case 2:
				request = new RankListPacket();
				break;
			case 3:
				request = new DeviceInfoRequest();
				break;
			case 5:
				request = new VersionCheckRequest();
				break;
			case 6:
				request = new SessionRequest();
				break;
			default:
				if (store != null) {
					request = store.createRequest(protocolId);
				}
				break;
			}
			if (request != null) {
				requestSlots.put(protocolId, request);
			}
		}
		return request;
	}

	@Override
	protected final void handleResponse(ProtocolRequest request, int requestId) {
		// Entries are served strictly in arrival order; a request added while connected waits
		// behind the head.
		PendingRequest2 pending = new PendingRequest2(this);
		pending.handler = request;
		pending.requestId = requestId;

		pendingRequests.add(pending);
		if (!connecting) {
			connect();
		}
	}

	@Override
	public final void sendNextRequest(SocketClient conn) {
		// Sends only the head; it stays queued until onDataReceived removes it, or until its payload
		// fails to build.
		if (pendingRequests.size() > 0) {
			PendingRequest2 pending = (PendingRequest2) pendingRequests.get(0);
			ProtocolRequest request = pending.handler;
			int requestId = pending.requestId;
			try {
				PacketBuffer buffer = request.buildPayload();
				if (buffer != null) {
					int protocolId = request.protocolId;
					boolean keepAlive = request.keepAlive;
					// Despite its name, onPacketReceived here wraps the payload with the request
					// id and protocol id and writes it to the socket.
					onPacketReceived(requestId, protocolId, buffer);
				}
			} catch (Exception e) {
				// A build failure is reported only when GameActivity.requestingData is false; the
				// request leaves the queue either way and the exchange ends, so the next one is sent.
				pendingRequests.remove(0);
				if (!GameActivity.requestingData) {
					request.stateCode = -1;
					request.message = GameActivity.instance
							.getString(StringIds.NETWORK_ERROR);
					completeRequest(requestId, request);
				}
				client.disconnect();
			}
		}
	}

	@Override
	protected final void onPacketReceived(int packetId, int protocolId,
			PacketBuffer buffer) {
		PacketBuffer packet = buildPacket(packetId, protocolId, buffer);
		client.send(packet.toByteArray());
	}

	@Override
	public final void onConnectionError(SocketClient conn) {
		// Requires at least one queued entry; the failed head is removed first so that
		// onSendFinished continues with the next entry.
		PendingRequest2 pending = (PendingRequest2) pendingRequests.remove(0);
		ProtocolRequest request = pending.handler;
		int requestId = pending.requestId;

		request.stateCode = -1;
		request.message = GameActivity.instance
				.getString(StringIds.NETWORK_ERROR);
		completeRequest(requestId, request);
		onSendFinished(conn);
	}

	@Override
	public final void onDataReceived(SocketClient conn, byte[] data, int length) {
		// The superclass consumes the reply while the entry is still at the head; only after that
		// is it dropped.
		super.onDataReceived(conn, data, length);
		pendingRequests.remove(0);
		client.disconnect();
	}

	@Override
	public final void onSendFinished(SocketClient conn) {
		// Called after each exchange; an empty queue is the only way connecting goes back to
		// false.
		if (pendingRequests.size() > 0) {
			connect();
		} else {
			connecting = false;
		}
	}

	private void connect() {
		// Connects only from NOTCONNECTED, so an open or opening connection is not restarted, but
		// connecting is set either way.
		if (client.getState() == ConnectionState.NOTCONNECTED) {
			client.connect();
		}
		connecting = true;
	}

}
