/*
 * One element of IndexedListRequest's list, written first then second.
 */
package com.belleria.war2victory.net.packet2;

public final class IntPair
{
    public int first;
    public int second;
}
