/*
 * Protocol 8019. setFrom copies kind, level, time, code and state from a ScheduleEntry.
 * buildPayload writes stateId, param1, timestamp8, param2, param3, with the long between param1
 * and param2. On state 1 the reply reads stateId, param1, param2 and then timestamp8, so its order
 * differs from the request's.
 */
package com.belleria.war2victory.protocol.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.game.state.ScheduleEntry;
import com.belleria.war2victory.net.ProtocolRequest;

public final class StateMessage extends ProtocolRequest
{
	public int stateId;
	public int param1;
	public int param2;
	public int param3;
	public int code;
	public int flag;
	public String title;
	public String message6;
	public long timestamp8;
	private Object[] args;
	private boolean hasArgs = false;

	public StateMessage()
	{
		protocolId = 8019;
	}

	@Override
	public final PacketBuffer buildPayload()
	{
		PacketBuffer allbuf = super.buildPayload();
		allbuf.writeInt(stateId);
		allbuf.writeInt(param1);
		allbuf.writeLong(timestamp8);
		allbuf.writeInt(param2);
		allbuf.writeInt(param3);
		return allbuf;
	}

	@Override
	public final void parseResponse(PacketBuffer buf)
	{
		new StringBuilder("doProtocol -------------------------------- ").append(protocolId);
		switch (stateCode)
		{
		case 1:
			stateId = buf.readInt();
			param1 = buf.readInt();
			param2 = buf.readInt();
			timestamp8 = buf.readLong();
			flag = buf.readInt();
			// A title is read only when flag is -1; for any other flag title is null and message6
			// follows the flag directly.
			if (flag == -1)
				title = buf.readString("UTF-8");
			else
				title = null;
			message6 = buf.readString("UTF-8");
			code = buf.readInt();
		}
	}

	public final void setFrom(ScheduleEntry schedule)
	{
		stateId = schedule.kind;
		param1 = schedule.level;
		timestamp8 = schedule.time;
		param2 = schedule.code;
		param3 = schedule.state;
		// args keeps whatever an earlier varargs call stored.
		hasArgs = false;
	}

	public final void setFrom(ScheduleEntry schedule, Object... parameters)
	{
		stateId = schedule.kind;
		param1 = schedule.level;
		timestamp8 = schedule.time;
		param2 = schedule.code;
		param3 = schedule.state;
		// args gets a new array of the same length holding the same elements as parameters.
		args = new Object[parameters.length];
		for (int i = 0; i < parameters.length; i++)
		{
			if (parameters[i] instanceof String)
				parameters[i] = ((String)parameters[i]);
			args[i] = parameters[i];
		}
		hasArgs = true;
	}
}
