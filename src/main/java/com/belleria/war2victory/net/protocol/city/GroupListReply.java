/*
 * Decodes a nested list of groups on state code 1 and lets callers look one up by id. Each group
 * carries two inner lists, SubEntry items and then EntryRecord rows, each read after its own
 * count. Every inner object keeps a reference to this reply.
 */
package com.belleria.war2victory.net.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class GroupListReply extends ProtocolRequest {

    public int count;
    public ArrayList groups;

    public GroupListReply() {
        protocolId = 11045;
    }

    @Override
    public final void parseResponse(PacketBuffer packet) {
        switch (this.stateCode) {
            case 1:
                this.count = packet.readInt();
                // groups is replaced on each state-1 parse. It stays null until the first one,
                // which findGroup checks for.
                this.groups = new ArrayList(this.count);
                for (int k = 0; k < this.count; ++k) {
                    final GroupEntry groupEntry = new GroupEntry(this);
                    groupEntry.groupId = packet.readInt();
                    groupEntry.groupName = packet.readString("UTF-8");
                    groupEntry.subCount = packet.readInt();
                    groupEntry.subItems = new ArrayList(groupEntry.subCount);
                    for (int l = 0; l < groupEntry.subCount; ++l) {
                        SubEntry subEntry = new SubEntry(this);
                        subEntry.subId = packet.readInt();
                        subEntry.subName = packet.readString("UTF-8");
                        subEntry.subDesc = packet.readString("UTF-8");
                        subEntry.subCost = packet.readInt();
                        subEntry.subTime = packet.readInt();
                        subEntry.subLevel = packet.readInt();
                        groupEntry.subItems.add(subEntry);
                    }
                    // The entry count comes only after all sub items, so these two blocks must be
                    // read in the sender's order. Example: a group with 0 sub items and 2 entries
                    // reads id, name, 0, 2, then two rows of long, string and int.
                    groupEntry.entryCount = packet.readInt();
                    groupEntry.entries = new ArrayList(groupEntry.entryCount);
                    for (int l = 0; l < groupEntry.entryCount; ++l) {
                        final EntryRecord entryRecord = new EntryRecord(this);
                        entryRecord.entryKey = packet.readLong();
                        entryRecord.entryName = packet.readString("UTF-8");
                        entryRecord.entryValue = packet.readInt();
                        groupEntry.entries.add(entryRecord);
                    }
                    this.groups.add(groupEntry);
                }
                break;
        }
    }

    /**
     * Linear scan that returns the first group with a matching id. It returns null when no parse
     * has filled groups or when no id matches.
     */
    public final GroupEntry findGroup(int groupId) {
        if (this.groups != null) {
            for (int k = 0; k < this.groups.size(); ++k) {
                if (((GroupEntry) this.groups.get(k)).groupId == groupId) {
                    return (GroupEntry) this.groups.get(k);
                }
            }
            return null;
        }
        return null;
    }
}
