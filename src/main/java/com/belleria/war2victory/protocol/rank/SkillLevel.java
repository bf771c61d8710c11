/*
 * One buff entry read by HeroInfo: a UTF-8 name and a single byte value.
 */
package com.belleria.war2victory.protocol.rank;

public final class SkillLevel {
    public byte value;
    public String name;
}
