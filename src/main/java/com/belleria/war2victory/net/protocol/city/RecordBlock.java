/*
 * Parses one variable-length block: an int id, a flag byte, a payload chosen by the flag, and then
 * a trailing int.
 */
package com.belleria.war2victory.net.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;

import java.util.ArrayList;
import java.util.List;

public final class RecordBlock {

	public int blockId;
	public byte flag;
	public int count;
	public List values;
	public long singleValue;
	public int trailer;
	/** The bonus MarchPanel adds to an officer's power: the trailing int. */
	public int bonusPercent;

	public final void parse(PacketBuffer packet) {
		this.blockId = packet.readInt();
		this.flag = packet.readByte();
		// Flag 1 reads a count and that many longs, flag 0 reads one long, and any other flag
		// reads nothing. For example, flag 1 with count 2 reads int, byte, int, two longs, int.
		if (this.flag == 1) {
			this.count = packet.readInt();
			this.values = new ArrayList(this.count);
			for (int i = 0; i < this.count; i++) {
				this.values.add(Long.valueOf(packet.readLong()));
			}
		}
		if (this.flag == 0) {
			this.singleValue = packet.readLong();
		}
		this.trailer = packet.readInt();
		this.bonusPercent = this.trailer;
	}
}
