/*
 * Plain holder for one ranking member, filled by RankingResponse. time is set only when flag is 1,
 * and power only when bit 0 of status is set.
 */
package com.belleria.war2victory.net.protocol.social;

import com.belleria.war2victory.protocol.message.ArmyInfo;

public final class MemberEntry
{
    public byte status;
    public int power;
    public ArmyInfo detail;
    public int index;
    public byte rank;
    public byte flag;
    public long time;
    public int iconId;
    public int score;
    public byte sex;
    public int level;
    public String name;
    public int vip;
}
