/*
 * Keeps the chat panel's gallery position in step with the selected item. It stores the position,
 * redraws the gallery adapter, moves the dot indicator to that index and then refreshes the
 * panel's selection.
 */
package com.belleria.war2victory.game.ui.chat;

import android.view.View;
import android.widget.AdapterView;

final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
	
	final ChatPanel panel;
	
	ItemSelectedListener(ChatPanel panel) {
		this.panel = panel;
	}
	
	public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        panel.galleryIndex = position;
        panel.galleryAdapter.notifyDataSetChanged();
        panel.dotIndicator.setSelectedIndex(panel.galleryIndex);
        panel.refreshSelection();
	}
	
	public final void onNothingSelected(AdapterView<?> parent) {
		
	}
}
