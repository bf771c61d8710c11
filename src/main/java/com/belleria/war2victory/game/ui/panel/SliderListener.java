/*
 * Reacts to the transfer panel's slider. It clamps the value to the panel's maximum and writes
 * each cost times that amount times 3/10 into its text view. It then shows the amount and enables
 * the confirm button only when the amount is above zero. Finally it stores the amount in
 * panel.selected for the confirm step.
 */
package com.belleria.war2victory.game.ui.panel;

import android.widget.TextView;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;

final class SliderListener implements GameSeekBarValueListener {

	SliderListener(TransferPanel a_panel, int[] a_valueIds, TextView a_valueText) {
		this.panel = a_panel;
		this.sliderIds = a_valueIds;
		this.valueText = a_valueText;
	}

	final TransferPanel panel;
	final int[] sliderIds;
	final TextView valueText;

	// Shows 30% of each resource cost for the chosen amount, clamped to the maximum.
	@Override
	public final void onValueChanged(long a_value) {
		// Nothing happens until bind has filled costs.
		if (this.panel.costs != null) {
			long index;
			// Example: with max 40, a value of 55 becomes 40, and a cost of 100 shows 100 × 40 × 3
			// / 10 = 1200.
			if (a_value >= panel.maxValue) {
				index = this.panel.maxValue;
			} else {
				index = a_value;
			}
			// a_value is reused as the loop index; integer division truncates, so a cost of 7 at
			// amount 1 shows 2.
			for (a_value = 0L; a_value < this.panel.costs.length; ++a_value) {
				((TextView) this.panel.sliderView.findViewById(sliderIds[(int) a_value]))
						.setText(this.panel.costs[(int) a_value] * index
						* 3 / 10 + "");
				valueText.setText(" " + index);
				if (index > 0L) {
					this.panel.confirmButton.setEnabled(true);
				} else {
					this.panel.confirmButton.setEnabled(false);
				}
			}
			this.panel.selected = index;
		}
	}
}
