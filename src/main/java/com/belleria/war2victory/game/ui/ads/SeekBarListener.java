/*
 * Handles slider changes in a ResourceDialog. It stores and shows the value, derives the gain,
 * result and cost texts from it, and enables confirm only for values above zero.
 */
package com.belleria.war2victory.game.ui.ads;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;
import com.belleria.war2victory.util.UiUtils;

final class SeekBarListener implements GameSeekBarValueListener {
    final ResourceDialog dialog;

    SeekBarListener(ResourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onValueChanged(long value) {
        boolean enabled = true;
        this.dialog.amount = (int) value;
        this.dialog.selectedText.setText(UiUtils.formatNumber(value));
        // Gain is value/100 times the multiplier, rounded up; e.g. 101 with multiplier 10 gives
        // 10.1, shown as 11.
        this.dialog.gainText.setText("" + (int) Math.ceil(value / 100.0F * this.dialog.multiplier));
        // cost is 5 plus 2 for every full 100000
        if (this.dialog.mode == 1) {
            // Mode 1 adds to stock and other modes subtract; e.g. stock 1000 with value 300 shows
            // 1300 or 700.
            this.dialog.resultText.setText(UiUtils.formatNumber(this.dialog.stock + value));
            // Long division already floors, e.g. 250000 gives 2*2+5 = 9.
            this.dialog.costText.setText(Integer.toString((int) Math.floor(value / 100000L) * 2 + 5));
        } else {
            this.dialog.resultText.setText(UiUtils.formatNumber(this.dialog.stock - value));
            this.dialog.costText.setText(Integer.toString((int) Math.floor(value / 100000L) * 2 + 5));
        }
        if (this.dialog.confirmButton != null)
            this.dialog.confirmButton.setEnabled(value > 0L ? enabled : false);
    }
}
