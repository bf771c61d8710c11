/*
 * Switches CountPanel's header into input mode, the inverse of showCountView. The input, confirm
 * and back controls become visible, the page display and arrows are hidden, and the field is
 * cleared for a new number.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

final class ShowInputListener implements View.OnClickListener {
    final CountPanel owner;

    ShowInputListener(CountPanel countPanel) {
        owner = countPanel;
    }

    @Override
    public final void onClick(View view) {
        owner.inputField.setVisibility(View.VISIBLE);
        owner.confirmButton.setVisibility(View.VISIBLE);
        owner.backButton.setVisibility(View.VISIBLE);
        owner.countButton.setVisibility(View.GONE);
        owner.maxLabel.setVisibility(View.GONE);
        owner.minusButton.setVisibility(View.GONE);
        owner.plusButton.setVisibility(View.GONE);
        owner.inputField.setText("");
    }
}
