/*
 * Shows the record list in a content popup, filled from the reports of a request object obtained
 * from NetworkManager. The constructor gets that object before building the content. createBody
 * then wraps the reports in a ListPanel whose row taps are reported with this popup as listener.
 * No footer is shown, and hiding does nothing.
 */
package com.belleria.war2victory.game.ui.paging2;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.game.TabState;

public final class ListDialog extends ContentPopup
{

    private final Context context = GameActivity.instance;
    private ListPanel pageList;
    private TabState tabState;

    public ListDialog(PopupView viewPager, Context context)
    {
        super(context, viewPager, false);
        setTitleRes(StringIds.record_list_title);
        // This must come before onCreateContentView, because createBody reads tabState.reports.
        tabState = (TabState)NetworkManager.getInstance().createRequest(24010);
        onCreateContentView();
    }

    @Override
    public final View createFooter()
    {
        return null;
    }

    @Override
    public final void onHide()
    {
    }

    @Override
    public final void onResume()
    {
        // The same list is reapplied on every resume and the view returns to the top, so changes
        // made in place to tabState.reports show up.
        pageList.setItems(tabState.reports);
        pageList.scrollToTop();
    }

    @Override
    public final View createBody()
    {
        // This popup becomes the PopupView that ItemClickListener hands to ItemUseRequest.
        pageList = new ListPanel(context, this);
        pageList.setItems(tabState.reports);
        return pageList.createView();
    }
}
