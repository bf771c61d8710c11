/*
 * Listener wired to the third slider. Each value change is stored in amount3, which submit sends
 * fourth in 14020, and is shown formatted in valueText3.
 */
package com.belleria.war2victory.game.ui.officer;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;
import com.belleria.war2victory.util.UiUtils;

final class SecondSliderListener implements GameSeekBarValueListener {

	final AllocationPanel owner;

	SecondSliderListener(AllocationPanel allocationPanel) {
		owner = allocationPanel;
	}

	@Override
	public void onValueChanged(long value) {
		owner.amount3 = value;
		owner.valueText3.setText(UiUtils.formatNumber(owner.amount3));
	}

}
