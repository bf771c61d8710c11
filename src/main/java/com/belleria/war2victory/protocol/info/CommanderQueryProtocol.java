/*
 * Queries protocol 12010 with a long id and a mode byte. On stateCode 1 it fills a new
 * CommanderInfo from three UTF-8 strings and one byte. getCommander returns null until such a
 * reply has been parsed.
 */
package com.belleria.war2victory.protocol.info;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class CommanderQueryProtocol extends ProtocolRequest {
    private long id;
    private byte mode;

    private CommanderInfo commander; // Gotten.

    public CommanderQueryProtocol() {
        protocolId = 12010;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buff;
        buff = super.buildPayload();
        buff.writeLong(id);
        buff.writeByte(mode);
        return buff;
    }

    public final void setIdAndMode(long param1, byte param2) {
        id = param1;
        mode = param2;
    }

	@Override
	public void parseResponse(PacketBuffer buff) {
		switch (stateCode) {
		// A new object is built on each reply, so a reference taken earlier keeps its old values.
		case 1:
			commander = new CommanderInfo();
			commander.name = buff.readString("UTF-8");
			commander.title = buff.readString("UTF-8");
			commander.portrait = buff.readString("UTF-8");
			commander.sex = buff.readByte();
			break;
		default:
			break;
		}
	}
	
	public final CommanderInfo getCommander() {
        return commander;
    }
}
