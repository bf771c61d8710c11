/*
 * Tracks one batch of protocol requests sent under a random id. It counts the response payloads
 * still expected and drives retry and timeout. send hands every request to the dispatcher and
 * schedules a RetryRunnable after 10 seconds. recordResponse counts answers until the whole batch
 * is done, and finish then removes the batch from the dispatcher's pending map and tells
 * ResponseHandler to deliver the results.
 */
package com.belleria.war2victory.net;

import com.socket.tcp.client.io.PacketBuffer;

import java.util.ArrayList;
import java.util.Iterator;

final class PendingRequest {
	final ProtocolDispatcher dispatcher;
	
	private final Object lock;
	boolean active;
	int retryCount;
	public long sentTime;
	/**
	 * Connection nonce captured at creation; ResponseHandler delivers results only while the
	 * dispatcher's nonce still equals it.
	 */
	final double expectedNonce;
	final boolean blocking;
	final ResponseHandler timeoutHandler;
	private final int requestId;
	public ArrayList requests;
	private final ArrayList completed;
	/**
	 * Per-request count of payloads still to be answered, at the same index as in requests.
	 */
	public ArrayList remainingCounts;
	public ProtocolCallback callback;

	public PendingRequest(ProtocolDispatcher dispatcher,
			double expectedNonce,
			boolean blocking,
			int requestId,
			ProtocolCallback callback,
			ProtocolRequest... batch) {
		this.dispatcher = dispatcher;

		lock = new Object();
		retryCount = 0;
		sentTime = -1L;
		this.expectedNonce = expectedNonce;
		this.requestId = requestId;
		this.blocking = blocking;
		this.callback = callback;

		requests = new ArrayList(1);
		completed = new ArrayList(1);
		remainingCounts = new ArrayList();
		timeoutHandler = new ResponseHandler(this);

		// A request with a single payload expects one answer. One that returns null from
		// buildPayload expects one answer per entry of getPayloadList, matching how
		// ProtocolDispatcher.handleResponse sends it.
		for (int i=0, n=batch.length; i<n; i++) {
			requests.add(batch[i]);
			PacketBuffer payload = batch[i].buildPayload();
			if (payload != null) {
				remainingCounts.add(new Integer(1));
			} else {
				remainingCounts.add(new Integer(batch[i].getPayloadList().size()));
			}
		}
	}

	/**
	 * The active check is done twice so that only one caller, under the lock, removes the id and
	 * clears the flag.
	 */
	final void unregister() {
		if (active)
			synchronized (lock) {
				if (active) {
					dispatcher.pendingById.remove(new Integer(requestId));
					active = false;
				}
			}
	}

	/**
	 * Each call increments retryCount, which RetryRunnable uses to decide between resending and
	 * timing out.
	 */
	public final void send() {
		active = true;
		sentTime = System.currentTimeMillis();
		retryCount += 1;
		for (Iterator iterator = requests.iterator(); iterator.hasNext();) {
			ProtocolRequest request = (ProtocolRequest)iterator.next();
			dispatcher.handleResponse(request, requestId);
		}
		// Every send posts its own RetryRunnable; runnables that fire after finish do nothing
		// because active is false by then.
		timeoutHandler.postDelayed(new RetryRunnable(this), 10000L);
	}

	/**
	 * Only a request equal to one in the batch and not yet complete is counted. With a count of 3,
	 * the answers go 3 to 2 to 1, and the third marks it complete. Returns true once every request
	 * is complete.
	 */
	public final boolean recordResponse(ProtocolRequest request) {
		if(requests.contains(request) && !completed.contains(request)) {
			int i = requests.indexOf(request);
			int remainingCount = ((Integer)remainingCounts.get(i)).intValue();
			if (remainingCount <= 1) {
				completed.add(request);
			} else {
				remainingCount--;
				remainingCounts.set(i, Integer.valueOf(remainingCount));
			}
			return requests.size() == completed.size();
		}
		return false;
	}

	public final void finish() {
		unregister();
		// Message 1 makes ResponseHandler deliver results without overwriting their state codes.
		timeoutHandler.sendEmptyMessage(1);
	}
}
