/*
 * Holds a selected index that callers can set, that a successful response overwrites with an int
 * read from the body, and that any other status resets to -1. hasSelection reports whether the
 * index differs from -1.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class PlayerInfoResponse extends ProtocolRequest {
	private int selectedIndex;

	public PlayerInfoResponse() {
		super();
		protocolId = 14008;
		selectedIndex = -1;
	}

	public final void setSelectedIndex(int _selectedIndex) {
		this.selectedIndex = _selectedIndex;
	}

	@Override
	public final void parseResponse(PacketBuffer byteArray) {
		switch(this.stateCode) {
		case 1: // 成功
			this.selectedIndex = byteArray.readInt();
			break;
		default:
			this.selectedIndex = -1;
			break;
		}
	}
	
	public final int getSelectedIndex() {
		return selectedIndex;
	}

	public final boolean hasSelection() {
		return selectedIndex != -1;
	}
}
