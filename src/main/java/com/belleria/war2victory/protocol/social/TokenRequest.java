/*
 * Sends the token from setToken under protocol 6002 and, on stateCode 1, reads one long into
 * sessionId. Other stateCodes leave sessionId unchanged, 0 on a new instance.
 */
package com.belleria.war2victory.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class TokenRequest extends ProtocolRequest {

	public TokenRequest() {
		this.protocolId = 6002;
	}
	
	public long  sessionId;

	private String token;
	
	@Override
	public final PacketBuffer buildPayload(){
		PacketBuffer payload = super.buildPayload();
		payload.writeString(this.token);
		
		return payload;
	}

	@Override
	public final void parseResponse(PacketBuffer reader) {
		// 디버그용 문자열, 사용되지 않음
		new StringBuilder().append("doProtocol -------------------------------- ").append(this.protocolId);

		final int failCode = stateCode;
        switch (failCode) {
            case 1:
                // sessionId is the only value read from the reply; token is never overwritten by
                // it.
                this.sessionId = reader.readLong();
                break;
        }
	}
	
	
	public final void setToken(String token) {
        this.token = token;
    }
}
