/*
 * Copies each seek bar value into the view's selectedAmount, shows it as text, and re-evaluates
 * the upgrade button.
 */
package com.belleria.war2victory.game.ui.techupgrade;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;

final class UpgradeSeekBarListener implements GameSeekBarValueListener {
	
	
	final TechUpgradeView owner;
	
	UpgradeSeekBarListener(TechUpgradeView in) { owner = in; }
	
	@Override
	public final void onValueChanged(long value) {
		// The long value is narrowed to int. Its range is bounded by techList.page, set in
		// TechUpgradeView.
		owner.selectedAmount = (int) value;
		owner.amountText.setText(String.valueOf(owner.selectedAmount));
		this.owner.refreshUpgradeButton();
	}
	
}
