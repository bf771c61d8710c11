/*
 * Listener for the first slider. Each value change is stored in amount1, which submit sends second
 * in 14020, and is shown formatted in valueText1.
 */
package com.belleria.war2victory.game.ui.officer;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;
import com.belleria.war2victory.util.UiUtils;

final class FirstSliderListener implements GameSeekBarValueListener {

	final AllocationPanel owner;

	FirstSliderListener(AllocationPanel allocationPanel) {
		owner = allocationPanel;
	}

	@Override
	public void onValueChanged(long value) {
		owner.amount1 = value;
		owner.valueText1.setText(UiUtils.formatNumber(owner.amount1));
	}

}
