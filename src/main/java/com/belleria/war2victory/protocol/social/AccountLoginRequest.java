/*
 * Sends protocol 6001 built from a fixed string literal and three GlobalConfig values, and on
 * stateCode 1 reads three UTF-8 strings into account, password and deviceId. None of those three
 * fields is written into the request; they are only filled from the reply.
 */
package com.belleria.war2victory.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.ProtocolRequest;

public final class AccountLoginRequest extends ProtocolRequest {
	
	public final String protocolTag = "Prot6001";

	public AccountLoginRequest() {
		this.protocolId = 6001;
	}
	
	public String account;
	public String password;
	public String deviceId;
	
	@Override
	public final PacketBuffer buildPayload(){
		PacketBuffer payload = super.buildPayload();
		
		payload.writeString("0010640021");
		payload.writeString(GlobalConfig.userId);
		payload.writeLong(GlobalConfig.lastLoginTime);
	    // Order is literal, userId, lastLoginTime, CONNECT_COUNT, the last two through writeLong.
	    payload.writeLong(GlobalConfig.CONNECT_COUNT);
		
		return payload;
	}

	@Override
	public final void parseResponse(PacketBuffer reader) {
		final int failCode = stateCode;
        switch (failCode) {
            case 1:
                this.account = reader.readString("UTF-8");
                this.password = reader.readString("UTF-8");
                this.deviceId = reader.readString("UTF-8");
                break;
        }
	}
}
