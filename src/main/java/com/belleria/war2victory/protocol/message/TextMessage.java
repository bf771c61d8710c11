/*
 * Protocol 8015. setText stores the text that buildPayload writes after the base payload, so it
 * must be called before the payload is built. On state 1 the reply string is kept and returned by
 * getResponse.
 */
package com.belleria.war2victory.protocol.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class TextMessage extends ProtocolRequest
{
	private String response;
	private String text;

	public TextMessage()
	{
		protocolId = 8015;
	}

	@Override
	public final PacketBuffer buildPayload()
	{
		PacketBuffer allbuf = super.buildPayload();
		allbuf.writeString(text);
		return allbuf;
	}

	@Override
	public final void parseResponse(PacketBuffer buf)
	{
		switch (stateCode)
		{
		case 1:
			// Other states leave response unchanged, so getResponse stays null until a state-1
			// reply is parsed.
			response = buf.readString("UTF-8");
		default:
			break;
		}
	}

	public final void setText(String text)
	{
		this.text = text;
	}

	public final String getResponse()
	{
		return response;
	}
}
