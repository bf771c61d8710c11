/*
 * Keeps TroopDetailPanel in step with its quantity seek bar: each new value updates the count
 * label, the total time cost, the panel's quantity and the resource list adapter.
 */
package com.belleria.war2victory.game.ui.panel;

import android.widget.TextView;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;
import com.belleria.war2victory.util.UiUtils;

final class QuantitySeekListener implements GameSeekBarValueListener {
    final TroopDetailPanel panel;
    final TextView quantityText;

    QuantitySeekListener(TroopDetailPanel troopDetailPanel, TextView textView) {
        panel = troopDetailPanel;
        quantityText = textView;
    }

    @Override
    public final void onValueChanged(long value) {
        // Changes are ignored until showTarget has chosen a unit; e.g. value 5 with armyTime 60
        // gives totalCost 300, which is shown through formatHms.
        if (panel.selected != null) {
            quantityText.setText(UiUtils.formatNumber(value));
            panel.totalCost = panel.selected.armyTime * value;
            panel.costText.setText(UiUtils.formatHms(panel.totalCost));
            panel.quantity = value;
            panel.adapter.setAmount(value);
        }
    }
}
