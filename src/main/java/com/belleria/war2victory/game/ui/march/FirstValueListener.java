/*
 * Shows the range panel's first slider value in its label. It uses the same format pattern the
 * panel used to show the label's starting value of 1.
 */
package com.belleria.war2victory.game.ui.march;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;

final class FirstValueListener implements GameSeekBarValueListener {
	final RangeSettingsPanel panel;
	final String formatPattern;

	FirstValueListener(final RangeSettingsPanel panel, final String format) {
		this.panel = panel;
		this.formatPattern = format;
	}
	@Override
	public final void onValueChanged(final long newValue) {
		this.panel.firstValueView
				.setText(String.format(this.formatPattern, newValue));
	}
}
