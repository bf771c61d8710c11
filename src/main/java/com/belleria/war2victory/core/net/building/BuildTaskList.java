/*
 * Requests the buildings that can be built on one slot type and decodes the reply into BuildTask
 * objects. setTypeId must be called before the request is sent, because buildPayload writes that
 * id after whatever the base class writes. A reply with state 1 replaces count and displayList;
 * any other state reads nothing, so the previous list stays as it was.
 */
package com.belleria.war2victory.core.net.building;

import com.belleria.war2victory.net.ProtocolRequest;
import com.socket.tcp.client.io.PacketBuffer;

import java.util.ArrayList;

/**
 * Protocol 17009: the buildings that can be built on an empty slot of type typeId. The same list
 * object is refilled by every reply.
 */
public final class BuildTaskList extends ProtocolRequest {

    private int typeId;
    public int count;
    /**
     * Created once and reused, so holders of this reference see each new reply's entries.
     */
    public ArrayList displayList = new ArrayList();

    public BuildTaskList() {
        protocolId = 17009;
    }

    public final void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buffer = super.buildPayload();
        buffer.writeInt(typeId);
        return buffer;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
        switch (stateCode) {
            case 1:
                count = buffer.readInt();
                // Cleared before reading, so entries of an earlier reply never mix with the new
                // ones.
                displayList.clear();
                // Every field of an entry is read strictly in wire order; a wrong count in any
                // nested list shifts all fields after it, including the next entries.
                for (int i = 0; i < count; i++) {
                    BuildTask task = new BuildTask();
                    task.typeId = buffer.readInt();
                    task.title = buffer.readString("UTF-8");
                    task.description = buffer.readString("UTF-8");
                    task.level = buffer.readInt();
                    task.time = buffer.readLong();
                    task.locked = buffer.readByte();
                    // Each of the three requirement lists has its own count before its entries; a
                    // count of 0 gives an empty list, not null.
                    int size = buffer.readInt();
                    task.resourceReqs = new ArrayList(size);
                    for (int j = 0; j < size; j++) {
                        task.resourceReqs.add(ResourceRequirement.read(buffer));
                    }
                    size = buffer.readInt();
                    task.techReqs = new ArrayList(size);
                    for (int j = 0; j < size; j++) {
                        task.techReqs.add(TechRequirement.read(buffer));
                    }
                    size = buffer.readInt();
                    task.cimeliaReqs = new ArrayList(size);
                    for (int j = 0; j < size; j++) {
                        task.cimeliaReqs.add(CimeliaRequirement.read(buffer));
                    }
                    // The five costs come after the lists, read in the order A to E.
                    task.costA = buffer.readInt();
                    task.costB = buffer.readInt();
                    task.costC = buffer.readInt();
                    task.costD = buffer.readInt();
                    task.costE = buffer.readInt();
                    displayList.add(task);
                }
                break;
            default:
                break;
        }
    }
}
