/*
 * Forwards each packet unchanged to its sink; MessageFactory builds it for id 27 with group 3.
 */
package com.belleria.war2victory.game.protocol.message;

public final class MessageHandler27 implements PacketHandler {

	private PacketSink sink;

	public MessageHandler27(PacketSink sink) {
		this.sink = sink;
	}

	@Override
	public final void handle(Packet packet) {
		this.sink.accept(packet);
	}

}
