/*
 * UI flags for a channel option; a new one starts checked, collapsed and visible.
 */
package com.belleria.war2victory.game.state;

public final class ChannelOptionOn extends ChannelOptionBase {
	public boolean checked = true;
	
	public boolean expanded = false;
	
	public boolean visible = true;
}
