/*
 * Keeps one shared list of army queue groups and counts down the head item of each queue once per
 * tick. reload copies the groups out of the message object NetworkManager returns for id 3005. It
 * then registers itself with TickScheduler under the queue-update code, and the scheduler drives
 * update from then on. When a head item runs out, update removes it and posts a QueueRefreshTask
 * one second later, which sends 3005 again with this object as callback, and onResult calls reload
 * to close the loop.
 */
package com.belleria.war2victory.game.ui.panel;

import android.os.Handler;

import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.message.army.ArmyQueueGroup;
import com.belleria.war2victory.net.message.army.ArmyQueueInfo;
import com.belleria.war2victory.net.message.army.ArmyQueueItem;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public final class BuildQueue implements ProtocolCallback, Observer {

	private BuildQueue() {
	}

	/**
	 * Raw list of ArmyQueueGroup objects, so every read casts; it is replaced wholesale on each
	 * reload.
	 */
	private ArrayList queues = new ArrayList();
	/**
	 * Set when a delayed refresh is posted and cleared only by reload, so at most one
	 * QueueRefreshTask is waiting between reloads.
	 */
	private boolean refreshPending = false;
	private static BuildQueue instance;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static BuildQueue getInstance() {
		if (BuildQueue.instance == null) {
			BuildQueue.instance = new BuildQueue();
		}
		return BuildQueue.instance;
	}

	/**
	 * Linear scan for the first group whose groupId equals a_id; with duplicate ids the earliest
	 * one in the list wins, and an empty list or no match gives null.
	 */
	public final ArmyQueueGroup findQueue(long a_id) {
		ArmyQueueGroup result;
		int count = this.queues.size();
		int i = 0;
		while (true) {
			if (i < count) {
				if (((ArmyQueueGroup) this.queues.get(i)).groupId != a_id) {
					++i;
					continue;
				}
				result = (ArmyQueueGroup) this.queues.get(i);
				break;
			}
			result = null;
			break;
		}
		return result;
	}

	@Override
	public final void onResult(ProtocolRequest a_request) {
		// A finished 3005 send ends here, and the list is simply rebuilt from the message.
		this.reload();
	}

	public final void reload() {
		// Clearing the flag first lets the next finished item schedule a fresh refresh.
		this.refreshPending = false;
		ArmyQueueInfo message = (ArmyQueueInfo) NetworkManager.getInstance().createRequest(3005);
		message.setCallback(this);
		// Only references are copied, so the countdown edits the same ArmyQueueGroup objects the
		// message holds.
		this.queues.clear();
		this.queues.addAll(message.queue);
		// Removing before registering keeps this object registered only once under the
		// queue-update code, even when reload runs many times.
		TickScheduler.getInstance().removeObserver(StateCodes.queueUpdate);
		TickScheduler.getInstance().registerObserver(StateCodes.queueUpdate, this);
	}

	// Counts down the first item of each queue every tick; once one finishes, the list is requested again a second later.
	@Override
	public final void update(Observable a_o, Object a_obj) {
		// The scan stops at the first head that drops below zero, so groups after it are not
		// counted down on that tick. Example: a head at 1500 reads 500 after one tick and -500
		// after the next, when it is removed.
		int count = this.queues.size();
		for (int i = 0; i < count; ++i) {
			ArrayList items = ((ArmyQueueGroup) this.queues.get(i)).groupItems;
			if (items.size() > 0) {
				ArmyQueueItem first = (ArmyQueueItem) items.get(0);
				// Each tick is counted as 1000 ms; itemStart is the head's remaining time.
				first.itemStart -= 1000L;
				if (((ArmyQueueItem) items.get(0)).itemStart < 0L) {
					items.remove(0);
					// When a refresh is already pending, the removal still stands, but no second
					// task is posted.
					if (this.refreshPending) {
						return;
					}
					this.refreshPending = true;
					// new Handler() binds to the calling thread's Looper, so update has to run on
					// a thread that has one.
					new Handler().postDelayed(new QueueRefreshTask(this), 1000L);
					return;
				}
			}
		}
	}
}
