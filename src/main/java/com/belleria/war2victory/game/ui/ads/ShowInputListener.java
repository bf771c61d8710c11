/*
 * Switches an exchange dialog into page-number entry. The input field and its confirm and reset
 * buttons appear, the paging controls are hidden, the field is emptied and the dialog's flag is
 * set; CancelInputListener reverses this.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;

final class ShowInputListener implements View.OnClickListener {
    
    final ExchangeDialog dialog;
    
    ShowInputListener(ExchangeDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.inputField.setVisibility(View.VISIBLE);
        dialog.confirmButton.setVisibility(View.VISIBLE);
        dialog.resetButton.setVisibility(View.VISIBLE);
        dialog.backButton.setVisibility(View.GONE);
        dialog.nextButton.setVisibility(View.GONE);
        dialog.pageNumberButton.setVisibility(View.GONE);
        dialog.pageTotal.setVisibility(View.GONE);
        dialog.inputField.setText("");
        dialog.flag = true;
    }
}
