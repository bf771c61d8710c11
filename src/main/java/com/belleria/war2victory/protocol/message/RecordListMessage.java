/*
 * Protocol 8018 reply. On state 1 it reads a count, empties records, reads that many TargetInfo
 * entries of nine fields each and then a total. Other states leave records and total as they were.
 */
package com.belleria.war2victory.protocol.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class RecordListMessage extends ProtocolRequest
{
	public ArrayList records = new ArrayList();
	public int recordCount;
	public int total;

	public RecordListMessage()
	{
		protocolId = 8018;
	}

	@Override
	public final void parseResponse(PacketBuffer buf)
	{
		switch (stateCode)
		{
		case 1:
			recordCount = buf.readInt();
			// Clearing first stops a second parse on the same object from adding to the old
			// entries.
			records.clear();
			for (int i = 0; i < recordCount; i++)
			{
				TargetInfo record = new TargetInfo();
				record.targetId = buf.readInt();
				record.targetType = buf.readInt();
				record.targetName = buf.readString("UTF-8");
				record.targetDesc = buf.readString("UTF-8");
				record.posX = buf.readInt();
				record.posY = buf.readInt();
				record.targetLevel = buf.readInt();
				record.targetState = buf.readInt();
				record.targetCount = buf.readInt();
				records.add(record);
			}
			// The total follows the last record, so it is read only after the loop.
			total = buf.readInt();
		}
	}
}
