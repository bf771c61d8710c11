/*
 * Receives a protocol request after its response, failure or timeout has been handled.
 */
package com.belleria.war2victory.net;

public interface ProtocolCallback
{
	void onResult(ProtocolRequest request);
}
