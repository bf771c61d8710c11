package com.belleria.war2victory.game.ui.ads;

import android.view.View;

final class CancelInputListener implements View.OnClickListener {
    
    final ExchangeDialog dialog;
    
    CancelInputListener(ExchangeDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        // Restores the controls hidden by ShowInputListener and hides the input ones; the typed
        // text is kept.
        dialog.filterButton.setVisibility(View.VISIBLE);
        dialog.searchButton.setVisibility(View.VISIBLE);
        dialog.pageBar.setVisibility(View.VISIBLE);
        dialog.footer.setVisibility(View.VISIBLE);
        dialog.inputField.setVisibility(View.GONE);
        dialog.submitButton.setVisibility(View.GONE);
        dialog.cancelButton.setVisibility(View.GONE);
        dialog.inputShown = false;
    }
}
