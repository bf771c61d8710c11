/*
 * Listener for the fourth slider. Each value change is stored in amount4, which submit sends last
 * in 14020, and is shown formatted in valueText4.
 */
package com.belleria.war2victory.game.ui.officer;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;
import com.belleria.war2victory.util.UiUtils;

final class FourthSliderListener implements GameSeekBarValueListener {

	final AllocationPanel owner;

	FourthSliderListener(AllocationPanel allocationPanel) {
		owner = allocationPanel;
	}

	@Override
	public void onValueChanged(long value) {
		owner.amount4 = value;
		owner.valueText4.setText(UiUtils.formatNumber(owner.amount4));
	}

}
