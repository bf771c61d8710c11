/*
 * Protocol 8016 request whose reply carries one int, read into value only when the state code is
 * 1; other states leave value unchanged.
 */
package com.belleria.war2victory.protocol.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class CountMessage extends ProtocolRequest
{
	public int value;

	public CountMessage()
	{
		protocolId = 8016;
	}

	@Override
	public final void parseResponse(PacketBuffer buf)
	{
		switch (stateCode)
		{
		case 1:
			value = buf.readInt();
		default:
			break;
		}
	}
}
