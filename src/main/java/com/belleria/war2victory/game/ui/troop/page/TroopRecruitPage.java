/*
 * Paged popup listing recruit entries from the 8011 message. It is the PageCallback of its
 * InputPager footer: getCurrentPage and getPageCount read count and total from troopList, and
 * setPage requests another page. RecruitCallback then calls onResume to redraw both the list and
 * the pager.
 */
package com.belleria.war2victory.game.ui.troop.page;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.FieldListResponse;
import com.belleria.war2victory.game.ui.dialog2.InputPager;
import com.belleria.war2victory.game.ui.dialog2.PageCallback;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * 招募Page类
 */
public final class TroopRecruitPage extends ContentPopup implements PageCallback {
    
    private TroopItemAdapter listAdapter;
    
    private InputPager pageView;
    
    /**
     * Assigned only in the constructor from createRequest(8011); TroopItemAdapter reads it on
     * every redraw.
     */
    FieldListResponse troopList;

    public TroopRecruitPage(Context context, PopupView parent) {
        super(context, parent, false);
        this.troopList = (FieldListResponse) NetworkManager.getInstance().createRequest(8011);
        setTitleRes(StringIds.oZ);
        onCreateContentView();
    }

    @Override
    public final void setPage(int count) {
        // The overlay is hidden again only by RecruitCallback on an 8011 reply.
        GameActivity.instance.showLoadingOverlay();
        ((FieldListResponse) NetworkManager.getInstance().createRequest(8011)).setCityId(count);
        NetworkManager.getInstance().sendByIdsFlagged(false, new RecruitCallback(this), new int[] { 8011 });
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final View createFooter() {
        pageView = new InputPager(getContext(), this);
        return pageView.getRoot();
    }

    @Override
    public final int getCurrentPage() {
        return troopList.getCount();
    }

    @Override
    public final int getPageCount() {
        return troopList.getTotal();
    }

    @Override
    public final void onResume() {
        // Both views stay null until createBody and createFooter run, so these checks let onResume
        // run earlier without failing.
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
        if (pageView != null)
            pageView.refresh();
    }

    @Override
    public final View createBody() {
        ListPanel listPanel = ListPanel.create(PanelSize.MIDDLE);
        listPanel.setEmptyMessage(StringIds.rg);

        listAdapter = new TroopItemAdapter(this);
        listPanel.setAdapter(listAdapter);

        return listPanel.getRoot();
    }
    
}
