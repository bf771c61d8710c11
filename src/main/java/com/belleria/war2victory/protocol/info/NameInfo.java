/*
 * Holds the four strings that InfoQueryProtocol reads: name, nickname, guild and server.
 */
package com.belleria.war2victory.protocol.info;

public final class NameInfo extends InfoBase {
    public String name;
    public String nickname;
    public String guild;
    public String server;
}
