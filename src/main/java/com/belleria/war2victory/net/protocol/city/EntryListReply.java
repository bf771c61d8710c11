package com.belleria.war2victory.net.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * Officer list whose state 2 entry, if any, is placed first once parsing ends.
 */
public final class EntryListReply extends ProtocolRequest {

    public int entryCount;
    public ArrayList entries;
    public boolean hasMain;

    public EntryListReply() {
        protocolId = 11027;
        this.hasMain = false;
        this.entries = new ArrayList();
    }

    /**
     * Scans the parsed entries for a matching key and returns null when none matches.
     */
    public final OfficerInfo findByKey(long officerKey) {
        for (int i = 0; i < this.entries.size(); i++) {
            OfficerInfo officerInfo = (OfficerInfo) this.entries.get(i);
            if (officerInfo.key == officerKey) {
                return officerInfo;
            }
        }
        return null;
    }

    @Override
    public final void parseResponse(PacketBuffer packet) {
        switch (stateCode) {
            case 1: {
                // Cleared first because the same list is reused across responses.
                this.entries.clear();
                this.entryCount = packet.readInt();
                this.hasMain = false;

                OfficerInfo mainOfficerInfo = null;

                for (int k = 0; k < this.entryCount; k++) {
                    final OfficerInfo officerInfo = new OfficerInfo();
                    officerInfo.key = packet.readLong();
                    officerInfo.name = packet.readString("UTF-8");
                    // Officer pictures are keyed by the officer's name, as in the 11002 record.
                    officerInfo.portraitId = officerInfo.name;
                    officerInfo.rank = packet.readInt();
                    officerInfo.level = packet.readInt();
                    officerInfo.power = packet.readInt();
                    officerInfo.hp = packet.readInt();
                    officerInfo.type = packet.readInt();
                    officerInfo.id = packet.readInt();
                    officerInfo.attack = packet.readInt();
                    officerInfo.defense = packet.readInt();
                    officerInfo.state = packet.readInt();
                    officerInfo.owner = packet.readInt();
                    officerInfo.speed = packet.readInt();
                    officerInfo.hasSub = packet.readInt();
                    // Sub ids follow only when hasSub is 1; otherwise the next field is stars.
                    if (officerInfo.hasSub == 1) {
                        officerInfo.subCount = packet.readInt();
                        officerInfo.subIds = new ArrayList(officerInfo.subCount);
                        for (int s = 0; s < officerInfo.subCount; s++) {
                            int subId = packet.readInt();
                            officerInfo.subIds.add(subId);
                        }
                    }
                    officerInfo.stars = packet.readInt();
                    // These three are shorts; reading them with another width would misalign every
                    // later field and officer. They are the bonuses the lists add to attack, defense
                    // and hp.
                    officerInfo.attackBonus = packet.readShort();
                    officerInfo.defenseBonus = packet.readShort();
                    officerInfo.hpBonus = packet.readShort();
                    // The city window's officer rows read attack, defense and the 1-based type
                    // (the airIds index, as in 11001 and 11002) under these names.
                    officerInfo.attackBase = officerInfo.attack;
                    officerInfo.defenseBase = officerInfo.defense;
                    officerInfo.classIndex = officerInfo.type;
                    // Their third value, base plus bonus, is hp with its bonus.
                    officerInfo.baseValue = officerInfo.hp;
                    officerInfo.bonus = officerInfo.hpBonus;
                    // The officer cards read the same type, the state (the shipIds index, as in
                    // the select list) and attack, defense and hp with their bonuses under these.
                    officerInfo.armsType = officerInfo.type;
                    officerInfo.officerType = officerInfo.state;
                    officerInfo.stat1Base = officerInfo.attack;
                    officerInfo.stat1Bonus = officerInfo.attackBonus;
                    officerInfo.stat2Base = officerInfo.defense;
                    officerInfo.stat2Bonus = officerInfo.defenseBonus;
                    officerInfo.stat3Base = officerInfo.hp;
                    officerInfo.stat3Bonus = officerInfo.hpBonus;
                    // The stratagem chooser and the march panel read the same third stat and its
                    // bonus as the officer's points.
                    officerInfo.basePoints = officerInfo.hp;
                    officerInfo.bonusPoints = officerInfo.hpBonus;
                    officerInfo.itemPoints = officerInfo.hpBonus;
                    // The march officer lists read attack, defense and hp with their bonuses under
                    // these.
                    officerInfo.expBase = officerInfo.attack;
                    officerInfo.expBonus = officerInfo.attackBonus;
                    officerInfo.valueBase = officerInfo.defense;
                    officerInfo.valueBonus = officerInfo.defenseBonus;
                    officerInfo.totalBase = officerInfo.hp;
                    officerInfo.totalBonus = officerInfo.hpBonus;
                    officerInfo.col = packet.readInt();
                    officerInfo.row = packet.readInt();
                    officerInfo.mapId = packet.readInt();
                    officerInfo.turn = packet.readInt();
                    officerInfo.tick = packet.readInt();
                    officerInfo.score = packet.readInt();
                    officerInfo.hasRecord = packet.readByte();
                    // The march panel tags an officer with a record as assigned; the march pages
                    // split the list by it.
                    officerInfo.assigned = officerInfo.hasRecord;
                    // The deploy lists read the same flag; a deployed officer's record gives its army.
                    officerInfo.deployed = officerInfo.hasRecord;
                    // The group window weighs the officer's attack (by the player's attack percent) as statAttack.
                    officerInfo.statAttack = officerInfo.attack;

                    // A record block follows only when hasRecord is 1; its length depends on the
                    // block's own flag.
                    if (officerInfo.hasRecord == 1) {
                        officerInfo.record = new RecordBlock();
                        officerInfo.record.parse(packet);
                    }
                    // State 7 sets hasMain and keeps its place. A state 2 entry is held back, and
                    // if several arrive only the last is kept. For example, states 1, 2, 7 give
                    // the list order 2, 1, 7.
                    if (officerInfo.state == 7) {
                        hasMain = true;
                        entries.add(officerInfo);
                    } else if (officerInfo.state != 2) {
                        entries.add(officerInfo);
                    } else {
                        // the last entry in state 2 is moved to the front after parsing
                        mainOfficerInfo = officerInfo;
                    }

                }

                if (mainOfficerInfo != null) {
                    entries.add(0, mainOfficerInfo);
                }
            }
            break;

            default:
                break;
        }
    }
}
