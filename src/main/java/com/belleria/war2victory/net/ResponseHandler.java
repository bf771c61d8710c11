/*
 * Runs on the Handler's looper for one pending batch and acts on three message codes. Code 2
 * resends the batch. Code 0, a timeout, marks every request failed before delivery. Code 1,
 * completion, delivers results as they are. Results are delivered only if the connection nonce has
 * not changed since the batch was created.
 */
package com.belleria.war2victory.net;

import android.os.Handler;
import android.os.Message;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.util.DialogHelper;

final class ResponseHandler extends Handler 
{
	final PendingRequest request;

	ResponseHandler(PendingRequest request) {
		this.request = request;
	}

	public final void handleMessage(Message msg) {
		String timeOutMessage;

		switch (msg.what) {
		case 2:
			request.send();
			break;
		case 0: 
		case 1: 
			timeOutMessage = GameActivity.instance.getString(StringIds.requestTimeout);
			
			for (int i = 0, n = request.requests.size(); i< n; i++) {
				ProtocolRequest protocolRequest = (ProtocolRequest) request.requests.get(i);
				
				// Only a timeout overwrites state; on completion each request keeps the code
				// parsed from its reply.
				if (msg.what == 0) {
					protocolRequest.stateCode = -1;
					protocolRequest.message = timeOutMessage;
				}
				if (request.expectedNonce == request.dispatcher.connectionNonce) {
					// A blocking batch passes every request to the callback, failures included.
					// Otherwise state -1 shows the message, -10 shows the protocol id with the
					// rejection text, and any other state reaches the callback. The callback can
					// therefore run once per request in the batch.
					if (request.blocking) {
						if (request.callback != null) {
							request.callback.onResult(protocolRequest);
						}
					} else if (protocolRequest.stateCode == -1) {
						DialogHelper.showMessage(protocolRequest.message);
						GameActivity.instance.hideLoadingOverlay();
					} else if (protocolRequest.stateCode == -10) {
						DialogHelper.showMessage(protocolRequest.protocolId + " " + GameActivity.instance.getString(StringIds.protocolRejected));
						GameActivity.instance.hideLoadingOverlay();
					} else if (request.callback != null) {
						request.callback.onResult(protocolRequest);
					}
				}
			}
		default:
		}
	}
}
