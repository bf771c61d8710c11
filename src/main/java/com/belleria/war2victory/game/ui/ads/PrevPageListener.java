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
        boolean filterAll = dialog.menu.filterAll;
        boolean filterOther = dialog.menu.filterOther;
        int currentPage = dialog.paging.currentPage;
        // Keeps every filter and the keyword and asks for the previous page; the page is not
        // bounded here.
        owner.menu.applyFilter(filterAll, filterOther, currentPage - 1,
            dialog.menu.filterType, dialog.menu.keyword);
    }
}
