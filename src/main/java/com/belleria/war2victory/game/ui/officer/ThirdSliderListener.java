/*
 * Listener wired to the second slider. Each value change is stored in amount2, which submit sends
 * third in 14020, and is shown formatted in valueText2.
 */
package com.belleria.war2victory.game.ui.officer;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;
import com.belleria.war2victory.util.UiUtils;

final class ThirdSliderListener implements GameSeekBarValueListener {

	final AllocationPanel owner;

	ThirdSliderListener(AllocationPanel allocationPanel) {
		owner = allocationPanel;
	}

	@Override
	public void onValueChanged(long value) {
		owner.amount2 = value;
		owner.valueText2.setText(UiUtils.formatNumber(owner.amount2));
	}

}
