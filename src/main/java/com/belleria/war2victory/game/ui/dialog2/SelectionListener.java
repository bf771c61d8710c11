/*
 * Callback that receives the index of the row picked in a RadioOptionAdapter.
 */
package com.belleria.war2victory.game.ui.dialog2;

public interface SelectionListener {
	public abstract void onSelected(int index);
}
