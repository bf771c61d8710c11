/*
 * Tab whose body is a paged list of the city status entries of type 1. createBodyView fetches that
 * list, hands it to ArmyTabOneAdapter through the package-visible armies field, and wraps it in a
 * PullPagedView. The tab has no summary view and starts collapsed.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.CityStatusResponse;
import com.belleria.war2victory.game.ui.popup.TabItem;

import java.util.ArrayList;

public final class ArmyTabOne extends TabItem {
    private PullPagedView dialog;
    ArrayList armies;

    public ArmyTabOne(final Context context, final int n) {
        super(context, n);
        super.expanded = false;
    }

    @Override
    public final View createSummaryView() {
        return null;
    }

    @Override
    public final View createBodyView() {
        // armies must be assigned before the adapter is built, because setCurrentPage below calls
        // the adapter's getCount, which reads owner.armies straight away.
        armies = ((CityStatusResponse) NetworkManager.getInstance().createRequest(2003))
                .findBuildingsByType((byte) 1);

        final ArmyTabOneAdapter pageItemProvider = new ArmyTabOneAdapter(this);
        dialog = new PullPagedView(GameActivity.instance, 2, pageItemProvider);
        dialog.setItemCount(StringIds.armyTypeOneTitle);
        dialog.setCurrentPage(pageItemProvider.getCount());
        dialog.pullPager.onRefreshComplete();
        return dialog.getRootView();
    }

    @Override
    public final void refresh() {
        // dialog is only set in createBodyView, so refresh must not run before the body has been
        // created.
        dialog.refresh();
    }
}
