/*
 * Sends protocol 6013 with targetId as a long followed by the note string, both from
 * setTargetAndNote, and reads no reply. Before the setter runs, targetId is 0 and note is null.
 */
package com.belleria.war2victory.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class TargetNoteRequest extends ProtocolRequest {

	public TargetNoteRequest() {
		this.protocolId = 6013;
	}
	
	private long targetId;
	private String note;
	
	
	@Override
	public final PacketBuffer buildPayload(){
		PacketBuffer payload = super.buildPayload();
		payload.writeLong(this.targetId);
		payload.writeString(this.note);
		return payload;
	}

	@Override
	public final void parseResponse(PacketBuffer reader) {
	}
	
	public final void setTargetAndNote(long _targetId, String _note) {
        this.targetId = _targetId;
        this.note = _note;
    }
}
