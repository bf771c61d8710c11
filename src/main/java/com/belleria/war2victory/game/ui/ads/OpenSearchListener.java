/*
 * Opens the resource filter dialog preloaded with the menu's current type and both checkbox flags,
 * so a new search starts from the active filter.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;

final class OpenSearchListener implements View.OnClickListener {
    
    final ExchangeDialog dialog;
    
    OpenSearchListener(ExchangeDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        new ResourceFilterDialog(dialog.context, dialog.menu,
            dialog.menu.type, dialog.menu.selected,
            dialog.menu.flag).showNow();
    }
}
