/*
 * Decodes one ranking row directly from the buffer in its constructor, so each construction
 * advances the buffer by one full record.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;

/** 排行榜列表中的每条数据. */
public final class RankEntry {
    /**
     * ID.
     */
    public long id;
    /**
     * 简称.
     */
    public String title;
    /**
     * 积分.
     */
    public long score;
    /**
     * 排名.
     */
    public int rank;
    /**
     * 等级.
     */
    public int level;
    /**
     * 名字.
     */
    public String name;
    /**
     * 时间.
     */
    public long time;

    /**
     * 构造方法.
     * @param buffer 解析协议内容的缓冲区
     */
    public RankEntry(final PacketBuffer buffer) {
        // The wire order is id, name, level, rank, score, title, time, which differs from the
        // field declarations; the reads must stay in this order.
        this.id = buffer.readLong();
        this.name = buffer.readString("UTF-8");
        this.level = buffer.readInt();
        this.rank = buffer.readInt();
        this.score = buffer.readLong();
        this.title = buffer.readString("UTF-8");
        this.time = buffer.readLong();
    }
}
