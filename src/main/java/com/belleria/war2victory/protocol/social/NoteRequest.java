/*
 * Sends protocol 6010 with the note stored by setNote as its only string, and ignores the reply;
 * note is null until the setter runs.
 */
package com.belleria.war2victory.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class NoteRequest extends ProtocolRequest {

	public NoteRequest() {
		this.protocolId = 6010;
	}
	
	private String note;
	
	@Override
	public final PacketBuffer buildPayload(){
		PacketBuffer payload = super.buildPayload();
		payload.writeString(this.note);
		return payload;
	}

	@Override
	public final void parseResponse(PacketBuffer reader) {
	}
	
	public final void setNote(String _note) {
        this.note = _note;
    }
}
