/*
 * Receives parsed protocol requests that ProtocolDispatcher.onDataReceived posts, and runs each
 * request's own callback on the thread whose looper this handler uses.
 */
package com.belleria.war2victory.net;

import android.os.Handler;
import android.os.Message;

final class DispatchHandler extends Handler {

ProtocolDispatcher dispatcher;

DispatchHandler(ProtocolDispatcher dispatcher) {
	this.dispatcher = dispatcher;
}

public final void handleMessage(Message msg) {
	
	ProtocolRequest request = (ProtocolRequest) msg.obj;
	if (request != null) {
		request.notifyCallback();
	}
}

}
