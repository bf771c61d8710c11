/*
 * Follows the ratio slider, storing unitRatio and redrawing the total with the same truncating
 * formula as the amount listener: a transferAmount of 199 at ratio 5 shows 1 * 5 = 5.
 */
package com.belleria.war2victory.game.ui.ads;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;

/**
 * Listener that tracks the unit ratio changes in the trade dialog.
 */
final class RatioChangeListener implements GameSeekBarValueListener {
    
    final ResourceTradeDialog dialog;
    
    RatioChangeListener(ResourceTradeDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onValueChanged(long value) {
        this.dialog.unitRatio = (int) value;
        this.dialog.views.ratioView.setText(String.valueOf(value));
        this.dialog.views.totalView.setText(this.dialog.transferAmount / 100
            * value + "");
    }
}
