/*
 * Keeps the third allocation slider within the shared pool. An increase that the remaining points
 * cannot cover is capped by setting the slider to thirdValue plus remainingPoints. An accepted
 * move adjusts the pool by its delta and rewrites thirdValue and both labels.
 */
package com.belleria.war2victory.game.ui.march;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;

final class ThirdSliderListener implements GameSeekBarValueListener {
	final AllocationPanel panel;
	ThirdSliderListener(final AllocationPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onValueChanged(final long newValue) {
		if (null != this.panel.thirdSeekBar) {
			final int delta = (int) (newValue - this.panel.thirdValue);
			// Example: with thirdValue 3 and remainingPoints 5, a move to 11 gives a delta of 8,
			// so the slider is set to 8. A move to 6 gives a delta of 3, which leaves 2 points.
			if (delta > this.panel.remainingPoints) {
				this.panel.thirdSeekBar.setValue(this.panel.thirdValue
						+ this.panel.remainingPoints);
			} else {
				this.panel.remainingPoints -= delta;
				this.panel.thirdValue = (int) newValue;
				this.panel.textBuffer
						.delete(0, this.panel.textBuffer.length());
				this.panel.textBuffer.append(newValue);
				this.panel.thirdValueView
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
