/*
 * Listener for the fifth slider. Each value change is stored in amount5, which submit sends first
 * in 14020, and is shown formatted in valueText5.
 */
package com.belleria.war2victory.game.ui.officer;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;
import com.belleria.war2victory.util.UiUtils;

final class FifthSliderListener implements GameSeekBarValueListener {

	final AllocationPanel owner;

	FifthSliderListener(AllocationPanel allocationPanel) {
		owner = allocationPanel;
	}

	@Override
	public void onValueChanged(long value) {
		owner.amount5 = value;
		owner.valueText5.setText(UiUtils.formatNumber(owner.amount5));
	}

}
