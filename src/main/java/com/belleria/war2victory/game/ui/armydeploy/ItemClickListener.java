/*
 * Click handler for one PageAdapter row. It opens a BattleInfoPage for the GroupEntry at that
 * position of the current page's items, so the position is relative to the page.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;

import com.belleria.war2victory.net.protocol.city.GroupEntry;

final class ItemClickListener implements View.OnClickListener {
    final PageAdapter adapter;
    final int position;

    ItemClickListener(PageAdapter pageAdapter, int i) {
        this.adapter = pageAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        new BattleInfoPage(this.adapter.pager.context, this.adapter.pager.getOwner(), (GroupEntry) this.adapter.items.get(this.position)).showNow();
    }
}
