/*
 * One row of DetailListResponse, filled in the order id, name, valueA, valueB.
 */
package com.belleria.war2victory.net.packet2;

public final class DetailEntry
{
    public int id;
    public String name;
    public int valueA;
    public int valueB;
}
