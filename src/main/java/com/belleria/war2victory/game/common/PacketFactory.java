/*
 * Declares how a protocol request is created from an integer id.
 */
package com.belleria.war2victory.game.common;

import com.belleria.war2victory.net.ProtocolRequest;

public interface PacketFactory {

    public ProtocolRequest createPacket(int id);

}
