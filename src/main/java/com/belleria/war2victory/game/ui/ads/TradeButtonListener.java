package com.belleria.war2victory.game.ui.ads;

import android.view.View;

/**
 * Button listener that opens the rank dialog for resource trade.
 */
final class TradeButtonListener implements View.OnClickListener {
    
    final ResourceTradePage page;
    
    TradeButtonListener(ResourceTradePage page) {
        this.page = page;
    }
    
    @Override
    public final void onClick(View v) {
        // First argument 0 here; OpenFilterListener passes 1.
        new RankDialog(0, page.pageContext, page.menu).showNow();
    }
}
