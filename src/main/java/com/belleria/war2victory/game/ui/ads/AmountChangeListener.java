/*
 * Reacts to the amount slider of a trade dialog. It stores the new amount on the dialog, then
 * refreshes the amount, remaining-stock and total labels and the confirm button's enabled state.
 */
package com.belleria.war2victory.game.ui.ads;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;
import com.belleria.war2victory.util.UiUtils;

/**
 * Slider change listener that updates the transfer amount display.
 */
final class AmountChangeListener implements GameSeekBarValueListener {
    
    final ResourceTradeDialog dialog;
    
    AmountChangeListener(ResourceTradeDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onValueChanged(long value) {
        this.dialog.transferAmount = (int) value;
        this.dialog.views.amountView.setText(UiUtils.formatNumber(value));
        this.dialog.views.stockView.setText(UiUtils
            .formatNumber(this.dialog.availableStock - value));
        // The division happens first: a value of 250 with unitRatio 8 gives 250 / 100 * 8 = 16, so
        // any amount below 100 shows a total of 0.
        this.dialog.views.totalView.setText(value / 100L
            * this.dialog.unitRatio + "");
        // Guards against the listener firing before createFooter has assigned the button.
        if (this.dialog.confirmButton != null) {
            this.dialog.confirmButton.setEnabled(value > 0L);
        }
    }
}
