package com.belleria.war2victory.protocol.message;

import com.belleria.war2victory.e.a.report.ItemInfo;
import com.socket.tcp.client.io.PacketBuffer;

import java.util.ArrayList;

public final class ArmyInfo {
    public int grade;
    public int capacity;
    public String name;
    public int uid;
    public int value;
    public int count;
    public String description;
    public String icon;
    public int extra;
    public byte category;
    public byte hasSub;
    public byte locked;
    public int group;
    public int subCount;
    public int subA;
    public int subB;
    public ArrayList subItems;
    public int power;
    public byte tier;
    public byte kind;
    public String tag;
    public String note;
    public byte quality;
    public byte flag;
    public byte status;
    public int score;
    public String label;
    public int type;
    public int display;
    public int id;
    public int level;
    public String officer;
    public String title;
    public String unionName;
    public byte camp;
    public byte slot;
    public String guild;
    public byte mode;
    public int rank;
    /** Read by the item screens (icon id, type 6 upgrade text); no reply layout fills them yet. */
    public int imageId;
    public String extraText;
    /** The training items: 8005 fills them from the sub-block, whose names 8001's picks match. */
    public ArrayList itemList = new ArrayList();

    /**
     * Leaves every field at its default; only the buffer constructor reads data.
     */
    public ArmyInfo() {
    }

    /**
     * Consumes exactly one entry and leaves the buffer at the start of the next one.
     */
    public ArmyInfo(PacketBuffer buffer) {
        this.category = buffer.readByte();
        this.tier = buffer.readByte();
        this.uid = buffer.readInt();
        // The screens and the 12001/12005 readers name the entry id `id`.
        this.id = this.uid;
        this.hasSub = buffer.readByte();
        // An entry with the sub-block is a training item (DetailClickListener opens it for kind 1).
        this.kind = this.hasSub;
        // The sub-block is present only when hasSub is exactly 1. Otherwise subItems stays null
        // and subA, subB and subCount stay zero.
        if (this.hasSub == 1) {
            this.subA = buffer.readInt();
            this.subB = buffer.readInt();
            this.subCount = buffer.readInt();
            int subCount = this.subCount;
            this.subItems = new ArrayList();

            for(int index = 0; index < subCount; ++index) {
                SubItem item = new SubItem();
                // id is read as an int and widened into the long field.
                item.id = buffer.readInt();
                item.rank = buffer.readInt();
                item.name = buffer.readString("UTF-8");
                item.score = buffer.readInt();
                this.subItems.add(item);
                ItemInfo cell = new ItemInfo();
                cell.id = (int) item.id;
                cell.name = item.name;
                this.itemList.add(cell);
            }
        }

        // The item count, read before name and description as in RankingResponse.
        this.count = buffer.readInt();
        this.name = buffer.readString("UTF-8");
        // The batch and quantity windows show the item's name as its title.
        this.title = this.name;
        this.description = buffer.readString("UTF-8");
        this.icon = buffer.readString("UTF-8");
        this.value = buffer.readInt();
        this.flag = buffer.readByte();
        this.extra = buffer.readInt();
        this.locked = buffer.readByte();
    }
}
