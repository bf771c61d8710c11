/*
 * Recomputes a RecruitDialog's count and its food and troop cost lines each time the slider value
 * changes, and stores the costs in foodNeed and troopNeed.
 */
package com.belleria.war2victory.game.ui.march;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;

final class RecruitSeekListener implements GameSeekBarValueListener {

    private final RecruitDialog dialog;

    RecruitSeekListener(RecruitDialog recruitDialog) {
        dialog = recruitDialog;
    }

    @Override
    public final void onValueChanged(long value) {
        // At zero the costs show as 0, not the base 100 and 10 that the formulas would give.
        if (value == 0) {
            dialog.currentCount.setText("0");
            dialog.minText.setText(String.format(dialog.formatText, 0, dialog.data.detailDefense));
            dialog.maxText.setText(String.format(dialog.formatText, 0, dialog.data.detailHp));
        } else {
            dialog.currentCount.setText(String.valueOf(value));
            // costs of the chosen amount
            dialog.foodNeed = Math.ceil(dialog.data.detailRate * value * (dialog.data.detailAttack * 1.0 / dialog.data.detailRange) / 15.0) + 100.0;
            // Continuing that example with detailSpeed 5: (1500/2500)^0.45 is about 0.795, times 5
            // gives 3.97, and ceil plus 10 gives 14.
            dialog.troopNeed = Math.ceil(Math.pow(dialog.data.detailRate * value / 2500.0, 0.45) * (dialog.data.detailSpeed * 1.0 / dialog.data.detailRange)) + 10.0;
            dialog.minText.setText(String.format(dialog.formatText, (int) dialog.foodNeed, dialog.data.detailDefense));
            dialog.maxText.setText(String.format(dialog.formatText, (int) dialog.troopNeed, dialog.data.detailHp));
        }
    }
}
