/*
 * Requests map cells for a list of ids and turns the reply into MapCell objects, then adds each
 * batch to WorldMapView.tileBatches. The request writes a count and then each id. The reply is a
 * count of entries, and each entry starts with an int that picks the ObjectType and so the cell
 * class that reads the rest of that entry.
 */
package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.Vector;

public final class FieldListProtocol extends ProtocolRequest {
	private Vector ids;
	
	public FieldListProtocol(){
		protocolId = 15001;
	}
	
	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer buff = super.buildPayload();
		// ids has no default value, so setIds must run before the payload is built.
		int length = ids.size();
		buff.writeInt(length);
		if(length > 0){
			for(Integer id : (Vector<Integer>)ids){
				buff.writeInt(id);
			}
		}
		return buff;
	}
	
	@Override
	public final void parseResponse(PacketBuffer buff) {
		if (stateCode == 1) {
			int count = buff.readInt();
			ArrayList<MapCell> mapCells = new ArrayList<MapCell>();
			ObjectType[] types = ObjectType.values();
			for (int i = 0; i < count; i++) {
				MapCell mapCell = null;
				int typeNum = buff.readInt();
				// An out-of-range type index ends parsing at once. The cells read so far are
				// dropped and no batch is added, because the reader can't tell where the rest of
				// the entry ends.
				if (typeNum < 0 || typeNum >= types.length) {
					return;
				}
				ObjectType type = types[typeNum];
				switch (type) {
				case FIELD:
					mapCell = new FieldCell(buff);
					break;
				case PLAYER:
					mapCell = new PlayerCell(buff);
					break;
				case NPC:
					mapCell = new NpcCell(buff);
					break;
				case NUCLEAR:
					mapCell = new NuclearCell(buff);
					break;
				case CAPITIAL:
					mapCell = new CapitalCell(buff);
					break;
				default:
					break;
				}
				mapCells.add(mapCell);
			}
			// A batch is added only after all count entries have been read.
			com.belleria.war2victory.game.battle.WorldMapView.tileBatches.add(mapCells.toArray(new MapCell[mapCells.size()]));
		}
	}
	
	public final void setIds(Vector v){
		ids = v;
	}
}
