/*
 * Queue entry that pairs a request object and its request id with the connector that created it.
 */
package com.belleria.war2victory.net;

final class PendingRequest2 {
	public ProtocolRequest handler;
	public int requestId;

	final ServerConnector owner;

	PendingRequest2(ServerConnector conn) {
		owner = conn;
	}
}
