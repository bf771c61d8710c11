/*
 * Keeps the second allocation slider within the shared pool. A rise larger than remainingPoints
 * snaps the slider back to secondValue plus the points left. Other moves subtract their delta from
 * the pool, so a fall adds points back, and then refresh both labels.
 */
package com.belleria.war2victory.game.ui.march;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;

final class SecondSliderListener implements GameSeekBarValueListener {
	final AllocationPanel panel;
	SecondSliderListener(final AllocationPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onValueChanged(final long newValue) {
		if (null != this.panel.secondSeekBar) {
			final int delta = (int) (newValue - this.panel.secondValue);
			// Example: with secondValue 1 and remainingPoints 0, any rise is refused and the
			// slider is set back to 1. Lowering it to 0 gives a delta of -1, which returns one
			// point.
			if (delta > this.panel.remainingPoints) {
				this.panel.secondSeekBar.setValue(this.panel.secondValue
						+ this.panel.remainingPoints);
			} else {
				this.panel.remainingPoints -= delta;
				this.panel.secondValue = (int) newValue;
				this.panel.textBuffer
						.delete(0, this.panel.textBuffer.length());
				this.panel.textBuffer.append(newValue);
				this.panel.secondValueView
						.setText(this.panel.textBuffer);
				this.panel.textBuffer
						.delete(0, this.panel.textBuffer.length());
				this.panel.textBuffer.append(this.panel.remainingPoints);
				this.panel.remainingView
						.setText(this.panel.textBuffer);
			}
		}
	}
}
