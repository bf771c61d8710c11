package com.belleria.war2victory.game.ui.ads;

import android.view.View;

final class ShowInputListener implements View.OnClickListener {
    
    final ExchangeDialog dialog;
    
    ShowInputListener(ExchangeDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        // Swaps the paging controls for page-number input; CancelInputListener reverses these same
        // seven views.
        dialog.inputField.setVisibility(View.VISIBLE);
        dialog.submitButton.setVisibility(View.VISIBLE);
        dialog.cancelButton.setVisibility(View.VISIBLE);
        dialog.filterButton.setVisibility(View.GONE);
        dialog.searchButton.setVisibility(View.GONE);
        dialog.pageBar.setVisibility(View.GONE);
        dialog.footer.setVisibility(View.GONE);
        // Each opening starts with an empty field.
        dialog.inputField.setText("");
        dialog.inputShown = true;
    }
}
