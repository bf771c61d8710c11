/*
 * Holds a commander's name, title, portrait and sex byte.
 */
package com.belleria.war2victory.protocol.info;

public final class CommanderInfo extends InfoBase {
    public String name;
    public String title;
    public String portrait;
    public byte sex;
}
