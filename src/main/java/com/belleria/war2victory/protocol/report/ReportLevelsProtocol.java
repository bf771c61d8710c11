/*
 * Reads a list of level ints: on stateCode 1, parseResponse reads a count and then that many ints
 * into a fresh levels list. A failing reply keeps the previous list, which is null before the
 * first success.
 */
package com.belleria.war2victory.protocol.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class ReportLevelsProtocol extends ProtocolRequest {
	public ReportLevelsProtocol() {
		protocolId = 20005;
	}

	public int count;
	public ArrayList levels;

	@Override
	public final void parseResponse(PacketBuffer msg) {
		new StringBuilder("doProtocol -------------------------------- ").append(protocolId);
		int result = stateCode;

		switch (result) {
		case 1:
			count = msg.readInt();
			new StringBuilder("Prot20005 收到 ").append(count).append(" 条情报");
			// Each reply gets a new list, so references taken earlier stay unchanged; the ints are
			// stored boxed as Integer.
			levels = new ArrayList(count);
			for (int i = 0; i < count; i++) {
				int oneLevel = msg.readInt();
				new StringBuilder("Prot20005 第 ").append(i).append(" 条情报的level是 ").append(oneLevel);
				levels.add(oneLevel);
			}
			break;
		}
	}
}
