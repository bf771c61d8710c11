/*
 * Applies the range settings: copies both slider values into the march panel's bonusA and bonusB,
 * then calls updateAssistVisibility, so it sees the new values, and closes the popup.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

final class ApplyClickListener implements View.OnClickListener {
	final RangeSettingsPanel panel;

	ApplyClickListener(final RangeSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(final View v) {
		this.panel.settings.bonusA = this.panel.firstSeekBar.getValue();
		this.panel.settings.bonusB = this.panel.secondSeekBar.getValue();
		this.panel.settings.updateAssistVisibility();
		this.panel.goBack();
	}
}
