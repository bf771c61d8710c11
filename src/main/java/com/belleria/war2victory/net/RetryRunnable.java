/*
 * Fires 10 seconds after each send and does nothing if the batch has already finished.
 */
package com.belleria.war2victory.net;

final class RetryRunnable implements Runnable 
{
	final PendingRequest request;

	RetryRunnable(PendingRequest request) {
		this.request = request;
	}

	public final void run() {
		if(request.active) {
			// 第二次发送后仍无响应则按超时处理
			if (request.retryCount >= 2) {
				request.unregister();
				request.timeoutHandler.sendEmptyMessage(0);
			} else {
				request.timeoutHandler.sendEmptyMessage(2);
			}
		}
	}
}
