/*
 * Protocol 8020 reply. On state 1 it reads a group count and decodes that many GroupInfo blocks in
 * turn, each starting where the previous one ended. On other states groups keeps its old value,
 * which is null at first.
 */
package com.belleria.war2victory.protocol.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class GroupListMessage extends ProtocolRequest
{
	public ArrayList groups;
	public int groupCount;

	public GroupListMessage()
	{
		protocolId = 8020;
	}

	@Override
	public final void parseResponse(PacketBuffer buf)
	{
		switch (stateCode)
		{
		case 1:
			groupCount = buf.readInt();
			// A negative count makes this ArrayList constructor throw IllegalArgumentException.
			groups = new ArrayList(groupCount);
			for (int i = 0; i < groupCount; i++)
			{
				GroupInfo groupInfo = new GroupInfo();
				groupInfo.decode(buf);
				groups.add(groupInfo);
			}
		default:
			break;
		}
	}
}
