/*
 * One unit entry: a byte kind and an int amount, as parsed by CityStatus.
 */
package com.belleria.war2victory.protocol.rank;

public final class CityUnit {
    public byte kind;
    public int amount;
}
