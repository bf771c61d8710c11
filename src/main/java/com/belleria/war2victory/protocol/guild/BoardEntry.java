/*
 * Plain holder for one board row, filled field by field by ItemBoard.parseResponse.
 */
package com.belleria.war2victory.protocol.guild;

public final class BoardEntry {
    public int rank;
    public String name;
    public String desc;
    public String text;
    public int pinned;
    public int count;
    public String icon;
}
