/*
 * Reacts to a recruit row's slider. It shows the new count in that row's label and records it in
 * the panel's counts map under the row's building type, replacing any earlier value for that type.
 * It then lets the panel re-check its buttons with that count.
 */
package com.belleria.war2victory.game.ui.march;

import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.protocol.city.BuildingInfo;
import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;

final class CountChangeListener implements GameSeekBarValueListener {
	final TextView countView;
	final RecruitAdapter adapter;
	final BuildingInfo entry;

	CountChangeListener(final RecruitAdapter adapter, final TextView valueView, final BuildingInfo entry) {
		this.adapter = adapter;
		this.countView = valueView;
		this.entry = entry;
	}

	@Override
	public final void onValueChanged(final long count) {
		final String text = String.format(this.adapter.panel.context.getString(StringIds.recruit_count_format),
				Long.valueOf(count));
		this.countView.setText(text);
		this.adapter.panel.counts.put(Integer.valueOf(this.entry.buildingType),
				Integer.valueOf((int) count));
		this.adapter.panel.updateButtons(count);
	}
}
