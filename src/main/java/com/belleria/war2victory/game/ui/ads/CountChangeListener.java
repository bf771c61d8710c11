/*
 * Follows the count slider of a trade dialog, storing the chosen count in maxCount and writing it
 * into the count label.
 */
package com.belleria.war2victory.game.ui.ads;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;

/**
 * Listener that tracks the transfer count changes in the trade dialog.
 */
final class CountChangeListener implements GameSeekBarValueListener {
    
    final ResourceTradeDialog dialog;
    
    CountChangeListener(ResourceTradeDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onValueChanged(long value) {
        this.dialog.maxCount = (int) value;
        // countFormat is read from a string resource in the dialog's constructor and takes exactly
        // one integer argument.
        this.dialog.views.countView.setText(String.format(
            this.dialog.countFormat, new Object[] { Integer.valueOf(
                this.dialog.maxCount) }));
    }
}
