/*
 * Swaps the count display, the total and the minus and plus buttons for the number entry with its
 * confirm and cancel buttons. It also empties the entry and sets inputShown.
 * CancelInputClickListener and a successful 9001 reply reverse this.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

final class ShowInputClickListener implements View.OnClickListener
{
    final AssignPanel owner;
    
    ShowInputClickListener(AssignPanel panel)
    {
        this.owner = panel;
    }

    @Override
    public final void onClick(View view1)
    {
        this.owner.inputText.setVisibility(View.VISIBLE);
        this.owner.confirmButton.setVisibility(View.VISIBLE);
        this.owner.cancelButton.setVisibility(View.VISIBLE);
        this.owner.countButton.setVisibility(View.GONE);
        this.owner.totalText.setVisibility(View.GONE);
        this.owner.minusButton.setVisibility(View.GONE);
        this.owner.plusButton.setVisibility(View.GONE);
        this.owner.inputText.setText("");
        this.owner.inputShown = true;
    }

}
