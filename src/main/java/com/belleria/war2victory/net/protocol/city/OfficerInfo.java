/*
 * Holds a mutable officer record that a reply buffer fills through one of two readers. read()
 * parses the full layout, including the badge, entry and skill lists, and works out display totals
 * from it. readBrief() parses only sixteen fixed leading values. The two layouts share their first
 * fourteen values, uid through lvl, and differ after that. Most fields are public and are set
 * directly by the request classes; no single reader fills all of them.
 */
package com.belleria.war2victory.net.protocol.city;

import java.util.ArrayList;

public final class OfficerInfo {

    public long uid;
    public String name;
    public int level;
    public int type;
    public int sex;
    public int zone;
    public int version;
    public int startX;
    public int posY;
    public int posX;
    public int tier;
    public int power;
    public int lvl;
    public int defense;
    public int height;
    public int attack;
    public int stamina;
    public int morale;
    public int age;
    public int flags;
    public int hp;
    public int mp;
    public int rank;
    public byte quality;
    public int maxHp;
    public int campId;
    public int mode;
    public int exp;

    public int heroCount;
    /**
     * Each read() call clears and refills this list rather than replacing it, so a reference held
     * elsewhere sees the new contents.
     */
    public ArrayList entries;
    public int cursor;
    public int badgeCount;
    public ArrayList badges;
    public RecordBlock gear;

    public int skillCount;

    public ArrayList skillIds;

    // The officer list replies (11001, 11025, 11027) fill the fields below.
    public long key;
    public int id;
    public int state;
    public int owner;
    public int speed;
    public int score;
    public int mark;
    public int mapId;
    public int row;
    public int col;
    public int tick;
    public int turn;
    public int stars;
    public short bonus;
    public short extra;
    public int hasSub;
    public int subCount;
    public ArrayList subIds;
    public byte hasRecord;
    public RecordBlock record;

    // Read by the officer lists, detail and troop screens. read() fills the stat pairs and
    // 11001/11027 some list values; no reply layout fills the others yet.
    public String portraitId;
    public int troops;
    public int cost;
    public int count;
    public int capacity;
    public int kind;
    public int troopTotal;
    public short troopBonus;
    public int remainTotal;
    public short remainBonus;
    public int attackTotal;
    public short attackBonus;
    public int rescueTotal;
    public short rescueBonus;
    public int dataTotal;
    public short dataBonus;
    public int deployed;
    public int rankIndex;
    public short defenseBonus;
    public short hpBonus;
    public int upkeep;
    public int classIndex;
    public int attackBase;
    public int defenseBase;
    public int baseValue;
    public int officerType;
    public int armsType;
    public int stat1Base;
    public short stat1Bonus;
    public int stat2Base;
    public short stat2Bonus;
    public int stat3Base;
    public short stat3Bonus;
    public int country;
    public int basePoints;
    public int bonusPoints;
    public int status;
    public int assigned;
    public int valueBase;
    public short valueBonus;
    public int expBase;
    public short expBonus;
    public int totalBase;
    public short totalBonus;
    public int maxCount;
    public short moraleBonus;
    public int statLevel;
    public int statAttack;
    public int statExp;
    public int mpRate;
    public int woodRate;
    public int goldRate;
    public int lockState;
    public int remaining;
    public int maxAttack;
    public int attackSpent;
    public int maxDefense;
    public int defenseSpent;
    public int maxSpeed;
    public int speedSpent;
    public int recallFlag;
    public int addedPoints;
    public int skillPoints;
    public int itemPoints;
    public int progress;
    public int progressMax;
    public int value;
    public int markFlag;
    public int soldierCount;
    public int reserveCount;
    public int badgeFlag;
    public int stat1Extra;
    public int stat2Extra;
    public int stat3Extra;

    public OfficerInfo() {
        // entries is the only list created up front; badges and skillIds stay null until read()
        // builds them.
        this.entries = new ArrayList();
    }


    /**
     * Reads are positional and must follow the sender's order exactly: the fixed prefix, three
     * point-stat ints, badges, entries, six shorts, a quality byte and the skill ids. One missed
     * or extra read shifts every later value.
     */
    public final void read(com.socket.tcp.client.io.PacketBuffer buffer) {
        this.uid = buffer.readLong();
        this.flags = buffer.readInt();
        this.name = buffer.readString("UTF-8");
        // Officer pictures are keyed by the officer's name, as the legion officer rows (14042) load them.
        this.portraitId = this.name;
        this.level = buffer.readInt();
        this.type = buffer.readInt();
        this.sex = buffer.readInt();
        this.zone = buffer.readInt();
        this.version = buffer.readInt();
        // zone and version are the pair that 11007 re-sends after an item is used on the officer:
        // the detail's progress bar reads them as its progress and maximum.
        this.progress = this.zone;
        this.progressMax = this.version;
        // The three values after version are held in locals and become troopTotal, remainTotal and
        // attackTotal below. read() does not set startX, posY or posX.
        int posX2 = buffer.readInt();
        int posY2 = buffer.readInt();
        int posX = buffer.readInt();
        this.tier = buffer.readInt();
        this.power = buffer.readInt();
        this.lvl = buffer.readInt();
        // The officer's free points, spent on the three stats that follow; the points window
        // reads them as remaining.
        this.remaining = this.lvl;
        // These are the base values of the three points stats. Each is added to its matching spent
        // short further down to give maxAttack, maxDefense and maxSpeed.
        int attack = buffer.readInt();
        int defense = buffer.readInt();
        int speed = buffer.readInt();

        // Each badge is read as an int, a string, an int and a string. A count of 0 leaves an
        // empty list.
        this.badgeCount = buffer.readInt();
        this.badges = new ArrayList(this.badgeCount);
        for (int i = 0; i < this.badgeCount; ++i) {
            Badge badge = new Badge();
            badge.score = buffer.readInt();
            badge.title = buffer.readString("UTF-8");
            badge.slot = buffer.readInt();
            badge.detail = buffer.readString("UTF-8");
            this.badges.add(badge);
        }

        this.heroCount = buffer.readInt();
        // Clearing first makes a second read() on the same object replace the old entries instead
        // of appending to them.
        this.entries.clear();

        this.cursor = 0;
        for (int heroIndex = 0; heroIndex < this.heroCount; ++heroIndex) {
            RewardItem heroInfo = new RewardItem();
            int start = this.cursor;
            {
                // Each entry is 17 values in fixed order: a long id, a name, two ints, a flag
                // byte, six ints, an index int, a label, two bytes, a level int and a note.
                heroInfo.itemId = buffer.readLong();
                heroInfo.name = buffer.readString("UTF-8");
                heroInfo.kind = buffer.readInt();
                heroInfo.count = buffer.readInt();
                heroInfo.flag = buffer.readByte();
                // Six stat values; the troop screen shows the first five.
                heroInfo.firstValue = buffer.readInt();
                heroInfo.secondValue = buffer.readInt();
                heroInfo.thirdValue = buffer.readInt();
                heroInfo.fourthValue = buffer.readInt();
                heroInfo.fifthValue = buffer.readInt();
                heroInfo.extra = buffer.readInt();
                heroInfo.index = buffer.readInt();
                heroInfo.label = buffer.readString("UTF-8");

                heroInfo.rank = buffer.readByte();
                heroInfo.tier = buffer.readByte();
                heroInfo.level = buffer.readInt();

                heroInfo.note = buffer.readString("UTF-8");
            }
            this.entries.add(heroInfo);
        }


        this.rank = buffer.readInt();
        // Six shorts follow rank. attackSpent, defenseSpent and speedSpent are int fields, so
        // those three are widened from short when assigned.
        this.troopBonus = buffer.readShort();
        this.remainBonus = buffer.readShort();
        this.attackBonus = buffer.readShort();
        this.attackSpent = buffer.readShort();
        this.defenseSpent = buffer.readShort();
        this.speedSpent = buffer.readShort();
        // Each total is a value read earlier plus the matching short read above. The detail and
        // troop screens show the first five as total/bonus pairs; the points dialog shows the
        // last three (attack, defense, speed) as max/spent.
        this.troopTotal = posX2 + (int) this.troopBonus;
        this.remainTotal = posY2 + (int) this.remainBonus;
        this.attackTotal = posX + (int) this.attackBonus;
        // For example, attack 10 plus attackSpent 4 gives maxAttack 14.
        this.maxAttack = attack + this.attackSpent;
        this.maxDefense = defense + this.defenseSpent;
        this.maxSpeed = speed + this.speedSpent;
        // rescue and data reuse the attack and defense max/spent values, so the fourth and fifth
        // display pairs repeat points-dialog numbers. Casting the spent ints back to short is
        // exact because they were read as shorts.
        this.rescueTotal = this.maxAttack;
        this.rescueBonus = (short) this.attackSpent;
        this.dataTotal = this.maxDefense;
        this.dataBonus = (short) this.defenseSpent;

        this.quality = buffer.readByte();

        this.skillCount = buffer.readInt(); // count -> skill ids
        // A new list is built on each call. The ids are autoboxed to Integer, and a skill count of
        // 0 leaves the list empty.
        this.skillIds = new ArrayList();
        for (int i = 0; i < this.skillCount; ++i) {
            this.skillIds.add(buffer.readInt());
        }
    }


    // Reads the shorter form of the record.
    public final void readBrief(com.socket.tcp.client.io.PacketBuffer buffer) {
        // Here the three values after version are stored in startX, posY and posX, where read()
        // turns them into totals. After lvl, only two ints follow, stored in defense and height.
        // No lists are read, so badges, entries and skillIds keep whatever they held before.
        this.uid = buffer.readLong();
        this.flags = buffer.readInt();
        this.name = buffer.readString("UTF-8");
        this.level = buffer.readInt();
        this.type = buffer.readInt();
        this.sex = buffer.readInt();
        this.zone = buffer.readInt();
        this.version = buffer.readInt();
        this.startX = buffer.readInt();
        this.posY = buffer.readInt();
        this.posX = buffer.readInt();
        this.tier = buffer.readInt();
        this.power = buffer.readInt();
        this.lvl = buffer.readInt();
        this.defense = buffer.readInt();
        this.height = buffer.readInt();
    }
}
