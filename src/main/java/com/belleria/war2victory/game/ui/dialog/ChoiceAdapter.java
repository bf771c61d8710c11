/*
 * Feeds the four options of ChoiceDialog to a radio-style list. RadioOptionAdapter builds each
 * row, and this adapter supplies the detail view through createDetailView and adds alternating
 * stripes. The title and value text come from the dialog's static string tables, and the dialog
 * itself is handed to the base class together with its context.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.dialog2.RadioOptionAdapter;

final class ChoiceAdapter extends RadioOptionAdapter {
	final ChoiceDialog owner;

	public ChoiceAdapter(ChoiceDialog owner) {
		super(owner.context, owner);
		this.owner = owner;
	}

	@Override
	public final int getCount() {
		// The row count comes from labelIds alone, so hintIds must be at least as long; both hold
		// four entries.
		return ChoiceDialog.labelIds.length;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View result = super.getView(position, convertView, parent);
		// Even positions get the stripe drawable and odd ones resource 0, which clears the
		// background: rows 0 and 2 are striped, while rows 1 and 3 are plain.
		result.setBackgroundResource(position % 2 == 1 ? 0 : DrawableIds.listRowBackground);
		return result;
	}

	@Override
	public final View createDetailView(int position, View convertView) {
		ChoiceViewHolder holder;
		if (convertView == null) {
			holder = new ChoiceViewHolder(this);
			convertView = View.inflate(owner.getContext(), LayoutIds2.choiceItem, null);
			holder.titleView = (TextView) convertView.findViewById(ViewIds.choiceTitle);
			holder.valueView = (TextView) convertView.findViewById(ViewIds.choiceValue);
			convertView.setTag(holder);
		} else {
			holder = (ChoiceViewHolder) convertView.getTag();
		}
		// The title view shows the hint string and the value view shows the label string for the
		// same position.
		holder.titleView.setText(ChoiceDialog.hintIds[position]);
		holder.valueView.setText(ChoiceDialog.labelIds[position]);
		return convertView;
	}
}
