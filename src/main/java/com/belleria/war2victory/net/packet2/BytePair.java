/*
 * One element of BatchRequest's list: a byte flag written before an int value.
 */
package com.belleria.war2victory.net.packet2;

public final class BytePair
{
    public byte flag;
    public int value;
}
