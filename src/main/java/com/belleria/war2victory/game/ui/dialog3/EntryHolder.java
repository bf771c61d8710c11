/*
 * Builds and fills one task row from a SubEntry. The constructor inflates the task_entry_item
 * layout, looks up its child views and wires the remove button to an EntryClickListener carrying
 * the same task. It then writes title, detail, range and state text once. The public view fields
 * give access to the row and its parts after construction.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.e.a.listing.SubEntry;

final class EntryHolder {
	
	public EntryHolder(final TaskPanel owner, final SubEntry task) {
		this.owner = owner;
		rootView = View.inflate(owner.getContext(), LayoutIds2.task_entry_item, null);
		nameText = (TextView) rootView.findViewById(ViewIds.entry_name);
		descText = (TextView) rootView.findViewById(ViewIds.entry_desc);
		rangeText = (TextView) rootView.findViewById(ViewIds.entry_range);
		stateText = (TextView) rootView.findViewById(ViewIds.entry_state);
		removeButton = (ImageButton) rootView.findViewById(ViewIds.entry_remove);
		
		removeButton.setOnClickListener(new EntryClickListener(this, owner, task));
		
		final StringBuilder nameBuffer = new StringBuilder();
		nameBuffer.append(task.title);
		// Status 1 appends a space and the status_marked string in parentheses after the title.
		// Any other status shows the bare title.
		if (task.status == 1) {
			nameBuffer.append(" (" + owner.getContext().getString(StringIds.status_marked) + ")");
		}
		nameText.setText(nameBuffer);
		descText.setText(task.detail);
		final int amount = task.amount;
		final int cost = task.cost;
		// Amount and cost are joined in brackets, e.g. amount 3 and cost 50 give "[3,50]".
		rangeText.setText("[" + amount + "," + cost + "]");
		// Only flags 0, 1 and 2 set the state text. Any other value leaves the text the layout
		// defines.
		switch (task.flag) {
		case 0:
			stateText.setText(StringIds.task_state_pending);
			break;
		case 1:
			stateText.setText(StringIds.task_state_active);
			break;
		case 2:
			stateText.setText(StringIds.task_state_done);
			break;
		}
	}

	final TaskPanel owner;
	
	public ImageButton removeButton;
	public View rootView;
	public TextView descText;
	public TextView rangeText;
	public TextView nameText;
	public TextView stateText;
}
