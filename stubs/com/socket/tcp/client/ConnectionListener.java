// Stand-in for the TCP socket library's listener (outside code): every call comes on the client's socket thread.
package com.socket.tcp.client;

public interface ConnectionListener {

	void onConnected(SocketClient client);

	/**
	 * Called once the connection is up; the listener sends what it has queued.
	 */
	void sendNextRequest(SocketClient client);

	/**
	 * The first length bytes of data were read; data is reused for the next read.
	 */
	void onDataReceived(SocketClient client, byte[] data, int length);

	void onDisconnected(SocketClient client);

	/**
	 * In mode 1 (one exchange per connection), called after the connection has closed.
	 */
	void onSendFinished(SocketClient client);

	/**
	 * The connection could not be made.
	 */
	void onConnectionError(SocketClient client);
}
