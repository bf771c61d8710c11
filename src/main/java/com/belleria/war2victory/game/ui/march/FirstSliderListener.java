/*
 * Keeps the first allocation slider within the shared pool. A move is accepted only if its
 * increase fits in remainingPoints. A decrease has a negative delta, so it always fits and returns
 * points. An accepted move updates firstValue, the value label and the remaining label.
 */
package com.belleria.war2victory.game.ui.march;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;

final class FirstSliderListener implements GameSeekBarValueListener {
	final AllocationPanel panel;
	FirstSliderListener(final AllocationPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onValueChanged(final long newValue) {
		if (null != this.panel.firstSeekBar) {
			final int delta = (int) (newValue - this.panel.firstValue);
			// Example: with remainingPoints 10 and firstValue 5, a move to 20 gives a delta of 15,
			// so the slider is set to 15. A move to 12 gives a delta of 7, which leaves 3 points.
			if (delta > this.panel.remainingPoints) {
				this.panel.firstSeekBar.setValue(this.panel.firstValue
						+ this.panel.remainingPoints);
			} else {
				this.panel.remainingPoints -= delta;
				this.panel.firstValue = (int) newValue;
				this.panel.textBuffer
						.delete(0, this.panel.textBuffer.length());
				this.panel.textBuffer.append(newValue);
				this.panel.firstValueView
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
