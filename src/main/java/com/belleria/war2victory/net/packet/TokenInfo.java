/*
 * Plain holder for two strings, two longs and a kind byte.
 */
package com.belleria.war2victory.net.packet;

public final class TokenInfo
{
    public String token;
    public long start;
    public long end;
    public byte kind;
    public String secret;
}
