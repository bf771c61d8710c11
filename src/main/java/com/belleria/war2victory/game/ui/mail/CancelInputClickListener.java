/*
 * Closes the number entry: the field and its confirm and cancel buttons hide, and the count,
 * total, minus and plus controls return. inputShown is cleared, and the typed text is left as it
 * is.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

final class CancelInputClickListener implements View.OnClickListener
{
    final AssignPanel owner;

    CancelInputClickListener(AssignPanel panel)
    {
        owner = panel;
    }

    @Override
    public final void onClick(View view1)
    {
        owner.countButton.setVisibility(View.VISIBLE);
        owner.totalText.setVisibility(View.VISIBLE);
        owner.minusButton.setVisibility(View.VISIBLE);
        owner.plusButton.setVisibility(View.VISIBLE);
        owner.inputText.setVisibility(View.GONE);
        owner.confirmButton.setVisibility(View.GONE);
        owner.cancelButton.setVisibility(View.GONE);
        owner.inputShown = false;
    }

}
