/*
 * Counts down the entries of the 23002 member list and notifies Updatable listeners on each tick.
 * While the list count is positive, it observes TickScheduler under COUNTDOWN. Each update takes
 * one second off every entry, and once one reaches zero it stops observing, sets finished and
 * requests 23002 again. That reply reaches onResult, which reloads the list and registers again if
 * the count is still positive. reloadData, getEntries and getRemaining share lock.
 */
package com.belleria.war2victory.game.logic.city;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.guild.MemberInfo;
import com.belleria.war2victory.protocol.guild.MemberList;
import com.belleria.war2victory.game.common.Updatable;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class CityTimerWatcher implements ProtocolCallback, Observer {
	private Object lock = new Object();
	private int remaining;
	private MemberList info;
	private List entries;
	/**
	 * Set once an entry expires, so later ticks return at once until onResult clears it.
	 */
	private boolean finished = false;
	private List<Updatable> listeners;

	public CityTimerWatcher() {
		this.listeners = new ArrayList<Updatable>(1);
		this.reloadData();
		if (this.remaining > 0) {
			this.registerObserver();
		} else {
			TickScheduler.getInstance().deleteObserver(this);
		}
	}

	private void reloadData() {
		synchronized (this.lock) {
			this.info = (MemberList) NetworkManager.getInstance().createRequest(23002);
			this.remaining = this.info.getCount();
			this.entries = this.info.getList();
		}
	}

	private void registerObserver() {
		TickScheduler.getInstance().registerObserver(StateCodes.COUNTDOWN, this);
	}

	public final List getEntries() {
		synchronized (this.lock) {
			return this.entries;
		}
	}

	@Override
	public final void onResult(final ProtocolRequest pt) {
		this.reloadData();
		this.finished = false;
		if (this.remaining > 0) {
			this.registerObserver();
		} else {
			TickScheduler.getInstance().deleteObserver(this);
		}
	}

	/**
	 * A listener already present is not added again, so each is notified once per tick.
	 */
	public final void addListener(final Updatable listener) {
		if (!this.listeners.contains(listener)) {
			this.listeners.add(listener);
		}
	}

	public final int getRemaining() {
		synchronized (this.lock) {
			return this.remaining;
		}
	}

	public final void removeListener(final Updatable listener) {
		if (this.listeners.contains(listener)) {
			this.listeners.remove(listener);
		}
	}

	// Counts every entry down by one second and refetches the list once one expires.
	@Override
	public final void update(final Observable observable, final Object o) {
		if (this.finished) {
			return;
		}
		MemberInfo info;
		for (int i = 0; i < this.entries.size(); ++i) {
			info = (MemberInfo) this.entries.get(i);
			// Times are in milliseconds. An entry at 2500 becomes 1500, then 500, then -500, and
			// the refetch starts on the third tick.
			info.time -= 1000L;
			if (info.time <= 0L) {
				// The loop does not stop at a hit, so every entry still loses a second this tick,
				// and each entry at or below zero sends its own 23002 request.
				TickScheduler.getInstance().deleteObserver(this);
				this.finished = true;
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 23002 });
			}
		}

		// Listeners are notified even on the tick that started a refetch.
		for (int i = 0; i < this.listeners.size(); ++i) {
			this.listeners.get(i).update();
		}
	}
}
