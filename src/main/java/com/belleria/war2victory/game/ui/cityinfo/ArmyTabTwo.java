/*
 * Tab whose body is a paged list of the city status entries of type 2. createBodyView fetches the
 * list, hands it to ArmyTabTwoAdapter through the armies field, and wraps it in a PullPagedView.
 * Unlike ArmyTabOne, it leaves expanded as TabItem sets it.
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

public final class ArmyTabTwo extends TabItem {
	ArrayList armies;
    private PullPagedView dialog;

    public ArmyTabTwo(final Context context, final int n) {
        super(context, n);
    }

    @Override
    public final View createSummaryView() {
        return null;
    }

    @Override
    public final View createBodyView() {
        // The adapter's getCount reads this list as soon as setCurrentPage runs, so the list has
        // to be fetched first.
        armies = ((CityStatusResponse) NetworkManager.getInstance().createRequest(2003))
                .findBuildingsByType((byte) 2);

        final ArmyTabTwoAdapter pageItemProvider = new ArmyTabTwoAdapter(this);
        dialog = new PullPagedView(GameActivity.instance, 2, pageItemProvider);
        dialog.setItemCount(StringIds.armyTypeTwoTitle);
        dialog.setCurrentPage(pageItemProvider.getCount());
        dialog.pullPager.onRefreshComplete();
        return dialog.getRootView();
    }

    @Override
    public final void refresh() {
        // Relies on createBodyView having run, since dialog is null until then.
        dialog.refresh();
    }
}
