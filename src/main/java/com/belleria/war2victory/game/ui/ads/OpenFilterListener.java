/*
 * Opens a RankDialog with the argument 1, on the exchange dialog's context and menu, when clicked.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;

final class OpenFilterListener implements View.OnClickListener {
    
    final ExchangeDialog dialog;
    
    OpenFilterListener(ExchangeDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {new RankDialog(1, dialog.context, dialog.menu)
        .showNow();}
}
