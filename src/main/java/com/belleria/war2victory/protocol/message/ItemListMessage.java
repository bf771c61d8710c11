/*
 * Protocol 8017. The request appends startTime, endTime, amount and extra after the base payload.
 * On state 1 the reply skips one int, reads a kind byte and branches: kind 1 reads a name, kind 2
 * a list of ArmyInfo and kind 3 a type and level. Each branch, and any other kind, ends by reading
 * errorCode.
 */
package com.belleria.war2victory.protocol.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class ItemListMessage extends ProtocolRequest
{
	public byte kind;
	public short level;
	public short type;
	public String name;
	public ArrayList items;
	public int itemCount;
	public int errorCode;
	public long startTime;
	public long endTime;
	public int amount;
	public int extra;

	public ItemListMessage()
	{
		protocolId = 8017;
		// -1 stays as the error code when no reply sets it.
		errorCode = -1;
	}

	@Override
	public final PacketBuffer buildPayload()
	{
		PacketBuffer allbuf = super.buildPayload();
		allbuf.writeLong(startTime);
		allbuf.writeLong(endTime);
		allbuf.writeInt(amount);
		allbuf.writeInt(extra);
		return allbuf;
	}

	@Override
	public final void parseResponse(PacketBuffer buf)
	{
		switch (stateCode)
		{
		// State -3 breaks out and so reads errorCode at the end of the method; state 1 returns
		// from every kind branch, and other states return having read nothing.
		case -3:
			break;
		case 1:
			// A leading int is read and discarded.
			buf.readInt();
			kind = buf.readByte();
			switch (kind)
			{
			case 1:
				name = buf.readString("UTF-8");
				errorCode = buf.readInt();
				return;
			case 2:
				itemCount = buf.readInt();
				items = new ArrayList(itemCount);
				// Each item reads id, name, title, level and count in that order; itemCount 0
				// gives an empty list followed directly by errorCode.
				for (int i = 0; i < itemCount; i++)
				{
					ArmyInfo item = new ArmyInfo();
					item.id = buf.readInt();
					item.name = buf.readString("UTF-8");
					item.title = buf.readString("UTF-8");
					item.level = buf.readInt();
					item.count = buf.readInt();
					items.add(item);
				}
				errorCode = buf.readInt();
				return;
			case 3:
				type = buf.readShort();
				level = buf.readShort();
				errorCode = buf.readInt();
				return;
			default:
				errorCode = buf.readInt();
				return;
			}
		default:
			return;
		}
		errorCode = buf.readInt();
	}
}
