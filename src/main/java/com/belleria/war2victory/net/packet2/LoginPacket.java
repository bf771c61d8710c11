/*
 * Sends the account and then the password set through setCredentials as two strings, and reads
 * nothing back.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * 帐号密码登录请求
 */
public final class LoginPacket extends ProtocolRequest {
	private String account;
	private String password;
	 
	/**
	 * 构造函数，主要作用，设置protocolID
	 */
	public LoginPacket() {
		super();
		protocolId = 14002;
	}

	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer byteArray = super.buildPayload();
		// Account then password is the wire order; setCredentials must run before the payload is
		// built.
		byteArray.writeString(this.account);
		byteArray.writeString(this.password);
		return byteArray;
	}

	@Override
	public final void parseResponse(PacketBuffer byteArray) {
		
	}

	/**
	 * 设置帐号密码
	 * @param account
	 * @param password
	 */
	public final void setCredentials(final String account,final String password) {
		this.account  = account;
		this.password = password;
	}

}
