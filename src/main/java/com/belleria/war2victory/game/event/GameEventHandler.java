package com.belleria.war2victory.game.event;

import com.belleria.war2victory.game.protocol.message.PacketSink;

/**
 * Marks a PacketSink as a handler that HandlerFactory can hand out by message type.
 */
public interface GameEventHandler extends PacketSink {
}
