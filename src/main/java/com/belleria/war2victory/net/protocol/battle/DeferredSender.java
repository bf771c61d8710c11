/*
 * Holds back a result notification that arrives before any callback is attached, and delivers it
 * once a callback is set. parseResponse reads nothing from the packet, so the only effect is the
 * callback call.
 */
package com.belleria.war2victory.net.protocol.battle;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

public final class DeferredSender extends ProtocolRequest {

	// set when a notification arrived before a callback was attached
	private boolean pending;

	public DeferredSender() {
		protocolId = 26004;
		this.pending = false;
	}

	@Override
	public final void parseResponse(PacketBuffer packet) {
	}

	@Override
	public final void setCallback(ProtocolCallback callback) {
		this.callback = callback;
		// Early notifications collapse into one. Two notifyCallback calls with no callback leave
		// pending true, and setCallback then delivers exactly once.
		if (pending) {
			this.pending = false;
			notifyCallback();
		}
	}

	@Override
	public final void notifyCallback() {
		if (this.callback != null) {
			this.callback.onResult(this);
		} else {
			this.pending = true;
		}
	}
}
