/*
 * Keeps the seek-bar dialog's bonus, level and figure in step with the bar.
 */
package com.belleria.war2victory.game.ui.dialog3;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;

final class SeekChangeListener implements GameSeekBarValueListener {
	final SeekBarDialog dialog;

	SeekChangeListener(final SeekBarDialog seekBarDialog) {
		this.dialog = seekBarDialog;
	}

	@Override
	public final void onValueChanged(final long n) {
		// Bonus is n halved and rounded down, capped at 6: n = 7 shows 3, n = 15 shows 6.
		if (n < 12L) {
			this.dialog.bonusText.setText(String.format(this.dialog.getContext().getString(StringIds.value_format), n / 2));
		} else if (n >= 12L) {
			this.dialog.bonusText.setText(String.format(this.dialog.getContext().getString(StringIds.value_format), 6));
		}
		// The figure and level wait until valueText and seekBar are set; the figure reads the bar
		// itself, not n.
		if (this.dialog.valueText != null && this.dialog.seekBar != null) {
			this.dialog.valueText.setText("" + (int) (9.6 + this.dialog.seekBar.getValue() * 1.7));
			this.dialog.levelText.setText(String.format(this.dialog.getContext().getString(StringIds.value_format), n));
		}
	}
}
