/*
 * One row of RankListResponse, read as id, name, title, score, time.
 */
package com.belleria.war2victory.net.packet2;

public final class RankEntry
{
    public long id;
    public String name;
    public int score;
    public String title;
    public long time;
}
