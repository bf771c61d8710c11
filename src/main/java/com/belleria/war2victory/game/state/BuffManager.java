/*
 * Keeps one CountdownEntry per buff id, taken from the first group of type 101 in the protocol
 * 8020 group list, and counts every stored entry down on each scheduler UPDATE tick. The singleton
 * constructor loads the entries, subscribes to the tick scheduler and registers itself as the 8020
 * callback. Each 8020 result therefore reloads the entries and refreshes the event panel when one
 * exists. isActive reports whether any entry was running at the last reload.
 */
package com.belleria.war2victory.game.state;

import android.util.SparseArray;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.GroupEntry;
import com.belleria.war2victory.protocol.message.GroupInfo;
import com.belleria.war2victory.protocol.message.GroupListMessage;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public final class BuffManager implements ProtocolCallback, Observer {
	private static BuffManager instance;
	
	/**
	 * Indexed by buff type minus one; type 4 maps to 0 here instead of a string id.
	 */
	private final static int[] buffIds = new int[] {
		StringIds.buffType1Name,
		StringIds.buffType2Name,
		StringIds.buffType3Name,
		0,
		StringIds.buffType5Name,
		StringIds.buffType6Name,
		StringIds.buffType7Name,
		StringIds.buffType8Name
	};
	
	private final static int[] buffValues = new int[] { 1,2,3,-1,4,5,6,7 };
	
	/**
	 * buffType must be 1 to 8, or the lookup throws ArrayIndexOutOfBoundsException; for example,
	 * type 5 reads index 4, buffType5Name.
	 */
	public static int getBuffId(int buffType) {
		return buffIds[buffType - 1];
	}
	
	/**
	 * Same indexing as getBuffId: type 4 gives -1 and type 5 gives 4.
	 */
	public static int getBuffValue(int buffType) {
		return buffValues[buffType - 1];
	}
	
	private static Object lock = new Object();
	
	public static BuffManager getInstance() {
		if (BuffManager.instance == null) {
			// Null is checked again inside the lock, so two callers that both saw null build only
			// one instance.
			synchronized (BuffManager.lock) {
				if (BuffManager.instance == null) {
					BuffManager.instance = new BuffManager();
				}
			}
		}
		return BuffManager.instance;
	}
	
	private boolean active = false;
	private SparseArray entries = new SparseArray();
	private CountdownEntry defaultEntry = new CountdownEntry();
	
	private BuffManager() {
		this.refresh();
		TickScheduler.getInstance().registerObserver(StateCodes.UPDATE, this);
		GroupListMessage message = (GroupListMessage) NetworkManager.getInstance().createRequest(8020);
		message.setCallback(this);
	}
	
	public final CountdownEntry getEntry(final int type) {
		// Unknown types get the shared defaultEntry rather than null, so callers need no null
		// check.
		return this.entries.indexOfKey(type) < 0 ? this.defaultEntry : (CountdownEntry) this.entries.get(type);
	}
	
	@Override
	public final void onResult(final ProtocolRequest request) {
		this.refresh();
		if (MainUiManager.getInstance().eventPanel != null) {
			MainUiManager.getInstance().eventPanel.refresh();
		}
	}
	
	public final void refresh() {
		final GroupListMessage message = (GroupListMessage) NetworkManager.getInstance().createRequest(8020);
		final ArrayList groups = message.groups;
		boolean active = false;
		
		// only the first group of type 101 holds the buff entries
		for (int index = 0; index < message.groupCount; index++) {
			final GroupInfo group = (GroupInfo) groups.get(index);
			if (group.type != 101) {
				continue;
			}
			
			final ArrayList entries = group.entries;
			for (int index2 = 0; index2 < group.entryCount; index2++) {
				CountdownEntry entry;
				
				final GroupEntry entryInfo = (GroupEntry) entries.get(index2);
				// Existing entries are reloaded in place, so references handed out earlier stay
				// current; ids absent from the new list keep their old entry and state.
				if (this.entries.indexOfKey(entryInfo.id) < 0) {
					entry = new CountdownEntry();
					this.entries.append(entryInfo.id, entry);
				} else {
					entry = (CountdownEntry) this.entries.get(entryInfo.id);
				}
				entry.load(entryInfo);
				
				active = active || entry.isRunning();
			}
			
			break;
		}
		
		// Stays false when no group of type 101 exists or that group has no entries.
		this.active = active;
	}
	
	public final SparseArray getEntries() {
		return this.entries;
	}
	
	public final boolean isActive() {
		return this.active;
	}
	
	@Override
	public final void update(final Observable observable, final Object arg) {
		// Only entries in the array are ticked; defaultEntry is not among them.
		final int count = this.entries.size();
		for (int index = 0; index < count; index++) {
			((CountdownEntry) this.entries.valueAt(index)).tick();
		}
	}
}
