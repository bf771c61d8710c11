// Stand-in for the TCP socket library's connection state (outside code).
package com.socket.tcp.client.core;

public enum ConnectionState {
	NOTCONNECTED, CONNECTING, CONNECTED
}
