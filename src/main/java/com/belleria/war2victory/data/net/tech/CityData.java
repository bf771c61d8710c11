/*
 * Decodes the city's tech reply into two lists: the research queue and every tech with what its
 * next level needs. parseResponse reads the buffer strictly in wire order: first the queue count
 * and its tasks, then the tech count and each tech with its three requirement lists and five
 * resource costs. Only state code 1 touches the fields, so any other state leaves the lists from
 * the last successful reply in place. The requirement entries come from the read methods of
 * BuildingRequirement, TechRequirement and CimeliaRequirement, and each must consume exactly its
 * own bytes for the reads after it to stay aligned.
 */
package com.belleria.war2victory.data.net.tech;

import com.belleria.war2victory.core.net.building.BuildingRequirement;
import com.belleria.war2victory.core.net.building.CimeliaRequirement;
import com.belleria.war2victory.core.net.building.TechRequirement;
import com.belleria.war2victory.net.ProtocolRequest;
import com.socket.tcp.client.io.PacketBuffer;

import java.util.ArrayList;

/**
 * Protocol 4001: the city's techs. queueCount is the number of tasks in the research queue and
 * queueTasks holds them; researches lists every tech with what its next level needs.
 */
public final class CityData extends ProtocolRequest {

    /**
     * Task count as sent by the server; the queue loop reads exactly that many tasks.
     */
    public int queueCount;
    /**
     * Raw lists: queueTasks holds QueueTask objects and researches holds ResearchData objects,
     * both refilled in place on each state 1 reply.
     */
    public ArrayList queueTasks = new ArrayList();
    public ArrayList researches = new ArrayList();

    public CityData() {
        protocolId = 4001;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
        switch (stateCode) {
            case 1:
                queueCount = buffer.readInt();
                // Cleared before filling so a second reply replaces the queue instead of appending
                // to it.
                queueTasks.clear();
                for (int i = 0; i < queueCount; i++) {
                    QueueTask task = new QueueTask();
                    task.queueId = buffer.readLong();
                    task.techId = buffer.readInt();
                    task.type = buffer.readInt();
                    task.name = buffer.readString("UTF-8");
                    task.level = buffer.readInt();
                    task.state = buffer.readInt();
                    task.remainingTime = buffer.readLong();
                    task.totalTime = buffer.readLong();
                    task.helpState = buffer.readInt();
                    // Each flag is one byte, and only the value 1 gives true; 0 or any other byte
                    // gives false.
                    task.paused = buffer.readByte() == 1;
                    task.finished = buffer.readByte() == 1;
                    queueTasks.add(task);
                }
                // The tech list follows the queue directly in the buffer, so the queue loop must
                // have read every task field first.
                researches.clear();
                int count = buffer.readInt();
                for (int i = 0; i < count; i++) {
                    ResearchData research = new ResearchData();
                    research.techId = buffer.readInt();
                    // No icon id is sent, so the tech id is reused. index is the position in the
                    // reply, e.g. the third tech read gets index 2.
                    research.iconId = research.techId;
                    research.index = i;
                    research.name = buffer.readString("UTF-8");
                    research.description = buffer.readString("UTF-8");
                    research.level = buffer.readInt();
                    research.levelLimit = buffer.readInt();
                    // Kept as the raw byte, not turned into a boolean like the queue flags.
                    research.maxed = buffer.readByte();
                    // Each requirement list is length-prefixed: a count int, then that many
                    // entries. size is reused for all three counts, and each list is sized to its
                    // count up front.
                    int size = buffer.readInt();
                    research.buildingRequirements = new ArrayList(size);
                    for (int j = 0; j < size; j++) {
                        research.buildingRequirements.add(BuildingRequirement.read(buffer));
                    }
                    size = buffer.readInt();
                    research.techRequirements = new ArrayList(size);
                    for (int j = 0; j < size; j++) {
                        research.techRequirements.add(TechRequirement.read(buffer));
                    }
                    size = buffer.readInt();
                    research.treasureRequirements = new ArrayList(size);
                    for (int j = 0; j < size; j++) {
                        research.treasureRequirements.add(CimeliaRequirement.read(buffer));
                    }
                    // The five resource costs close each tech entry, in resource order 0 to 4.
                    research.resourceCost0 = buffer.readInt();
                    research.resourceCost1 = buffer.readInt();
                    research.resourceCost2 = buffer.readInt();
                    research.resourceCost3 = buffer.readInt();
                    research.resourceCost4 = buffer.readInt();
                    researches.add(research);
                }
                break;
            default:
                break;
        }
    }
}
