/*
 * One cost row built by ResourceListAdapter.rebuild, holding its name, per-unit value, image key
 * and the flag that picks its icon.
 */
package com.belleria.war2victory.game.ui.panel;

final class ListEntry {

	ListEntry(ResourceListAdapter a_adapter) {
		this.owner = a_adapter;
	}

	final ResourceListAdapter owner;
	boolean enabled;
	int value;
	String label;
	String key;
}
