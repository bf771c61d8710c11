/*
 * Holds one value and text loaded from a GroupEntry and counts its remaining time down by 1000 per
 * tick, stopping at zero.
 */
package com.belleria.war2victory.game.state;

import com.belleria.war2victory.game.ui.ClockTextView;
import com.belleria.war2victory.protocol.message.GroupEntry;

public final class CountdownEntry {
	private boolean active = false;
	private long remaining = 0;
	private int value = 0;
	private String text = "";
	
	public final void tick() {
		if (this.active) {
			this.remaining -= 1000;
			if (this.remaining <= 0) {
				this.active = false;
				this.remaining = 0;
			}
		}
	}
	
	public final void load(final GroupEntry entry) {
		this.value = entry.value;
		this.text = entry.text;
		this.remaining = entry.remaining;
		// A zero or negative remaining time loads as inactive, so tick leaves it alone.
		this.active = this.remaining > 0;
	}
	
	public final boolean isRunning() {
		return this.active;
	}
	
	public final int getValue() {
		return this.value;
	}
	
	public final String getText() {
		return this.text;
	}
	
	public final long getEndTime() {
		// After expiry remaining is 0, so this returns the clock's last time itself.
		return ClockTextView.getLastTime() + this.remaining;
	}
}
