/*
 * Leaves page-number entry mode in an exchange dialog. The paging controls return, the input field
 * and its confirm and reset buttons are hidden, and the dialog's flag is cleared, which undoes
 * ShowInputListener.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;

final class CancelInputListener implements View.OnClickListener {
    
    final ExchangeDialog dialog;
    
    CancelInputListener(ExchangeDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.backButton.setVisibility(View.VISIBLE);
        dialog.nextButton.setVisibility(View.VISIBLE);
        dialog.pageNumberButton.setVisibility(View.VISIBLE);
        dialog.pageTotal.setVisibility(View.VISIBLE);
        dialog.inputField.setVisibility(View.GONE);
        dialog.confirmButton.setVisibility(View.GONE);
        dialog.resetButton.setVisibility(View.GONE);
        dialog.flag = false;
    }
}
