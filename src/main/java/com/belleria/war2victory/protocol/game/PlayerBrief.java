/*
 * Plain data holder with no decoding of its own; callers fill its fields straight from the buffer.
 */
package com.belleria.war2victory.protocol.game;

public final class PlayerBrief {
    public long id;
    public int level;
    public int rank;
    public String name;
    public String guild;
    public int score;
    public String title;

}
