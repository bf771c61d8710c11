/*
 * Fetches the detail of one report. setFilter and buildPayload share writeLock over the request's
 * type and id. parseResponse and getDetail share readLock over the decoded result, so setting the
 * next query never waits on a parse. Each successful parse builds a fresh ReportResult whose body
 * depends on its type byte, and a trailing result int follows every body.
 */
package com.belleria.war2victory.protocol.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class ReportDetailProtocol extends ProtocolRequest {
	public ReportDetailProtocol() {
		protocolId = 20009;
		writeLock = new Object();
		readLock = new Object();
	}

	private final Object writeLock, readLock;
	private byte filterType;
	private long filterId;
	private ReportResult detail;

	@Override
	public final PacketBuffer buildPayload() {
		synchronized (writeLock) {
			PacketBuffer out = super.buildPayload();
			out.writeByte(filterType);
			out.writeLong(filterId);
			return out;
		}
	}

	public final void setFilter(byte filterType, long filterId) {
		synchronized (writeLock) {
			this.filterType = filterType;
			this.filterId = filterId;
		}
	}

	@Override
	public final void parseResponse(PacketBuffer msg) {
		synchronized (readLock) {
			new StringBuilder("doProtocol -------------------------------- ").append(protocolId);
			int result = stateCode;

			switch (result) {
			case 1:
				// A new object is built each time, so a ReportResult already returned by getDetail
				// is never altered by later replies. A failing stateCode keeps the previous
				// result.
				detail = new ReportResult();

				detail.title = msg.readString("UTF-8");
				detail.content = msg.readString("UTF-8");
				detail.type = msg.readByte();

				switch (detail.type) {
				case 0:
					detail.stats = new ReportCounts();
					detail.stats.attack = msg.readInt();
					detail.stats.defense = msg.readInt();
					// Damage comes before hp on the wire, unlike their field order in
					// ReportCounts.
					detail.stats.damage = msg.readInt();
					detail.stats.hp = msg.readInt();
					detail.stats.score = msg.readInt();
					break;
				case 1:
					detail.player = new ReportPlayer();
					detail.player.name = msg.readString("UTF-8");
					detail.player.level = msg.readInt();
					break;
				case 2:
				// fall through
				case 6:
				// fall through
				case 7:
				// fall through
				case 8:
					// Types 2, 6, 7 and 8 all carry a counted list of label and count pairs; a
					// listSize of 0 gives an empty list.
					detail.listSize = msg.readInt();
					detail.entries = new ArrayList(detail.listSize);
					for (int i = 0; i < detail.listSize; i++) {
						NameCount nc = new NameCount();
						nc.label = msg.readString("UTF-8");
						nc.count = msg.readInt();
						detail.entries.add(nc);
					}
					break;
				}

				// This is read for every type, including types with no body such as 3, so the body
				// reads above must consume exactly their own bytes first.
				detail.result = msg.readInt();
				break;
			}
		}
	}

	public final ReportResult getDetail() {
		synchronized (readLock) {
			return detail;
		}
	}
}
