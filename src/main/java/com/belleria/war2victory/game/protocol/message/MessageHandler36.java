/*
 * Forwards each packet unchanged to its sink; MessageFactory builds it for id 36 with group 3.
 */
package com.belleria.war2victory.game.protocol.message;

public final class MessageHandler36 implements PacketHandler {

	private PacketSink sink;

	public MessageHandler36(PacketSink sink) {
		this.sink = sink;
	}

	@Override
	public final void handle(Packet packet) {
		this.sink.accept(packet);
	}

}
