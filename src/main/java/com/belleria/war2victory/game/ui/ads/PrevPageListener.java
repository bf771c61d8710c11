/*
 * Mirror of the next-page listener: it resubmits the exchange menu's current filter with roomId -
 * 1 as the page number and leaves type, text and both flags unchanged.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;

final class PrevPageListener implements View.OnClickListener {
    
    final ExchangeDialog dialog;
    
    PrevPageListener(ExchangeDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        ExchangeDialog owner = dialog;
        boolean filterAll = dialog.menu.selected;
        boolean filterOther = dialog.menu.flag;
        int currentPage = dialog.pageInfo.roomId;
        owner.menu.submit(filterAll, filterOther, currentPage - 1,
            dialog.menu.type, dialog.menu.text);
    }
}
