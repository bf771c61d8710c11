/*
 * One row of PairListResponse, read from the reply as first then second.
 */
package com.belleria.war2victory.net.packet2;

public final class IntPairC
{
    public int first;
    public int second;
}
