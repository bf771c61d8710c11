/*
 * Builds the officer list tab: a summary bar with a refresh button, and a paged body driven by
 * OfficerListAdapter over the shared 11001 reply. The refresh button goes through
 * RefreshClickListener to requestRefresh, which shows the loading overlay and requests 8005 with
 * RefreshResultListener. When a new 11001 reply arrives, PanelEventListener calls refresh, which
 * resets the page count and jumps to the first page. openDetail opens OfficerDetailDialog for a
 * list position.
 */
package com.belleria.war2victory.game.ui.officerlist;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belleria.framework.layout.SimpleLayout;
import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.ItemListReply;
import com.belleria.war2victory.game.ui.popup.TabItem;

/**
 * 含义：将领列表页
 *
 */
public final class OfficerPagerView extends TabItem {

    /**
     * Same type-to-icon order as OfficerDetailDialog, indexed by type minus one.
     */
    static final int typeIconIds[] = {
            DrawableIds.officerType1,
            DrawableIds.officerType2,
            DrawableIds.officerType3,
            DrawableIds.officerType4,
            DrawableIds.officerType5
    };

    /**
     * Created empty in the constructor; getFirstView reads key 0 and gets null while nothing is
     * stored there.
     */
    SparseArray views;
    private PullPagedView tabView;
    private OfficerListAdapter pagerAdapter;
    private Button actionButton;

    /**
     * The shared 11001 object is fetched once. refresh reads its count again after each new
     * reply.
     */
    final ItemListReply data = (ItemListReply) NetworkManager.getInstance().createRequest(11001);

    public OfficerPagerView(Context context) {
        super(context, false);
        this.views = new SparseArray();
        setTitleRes(StringIds.officerTabTitle);
    }

    @Override
    public View createSummaryView() {
        LinearLayout root = (LinearLayout) View.inflate(context,
                LayoutIds2.officerListSummary, null);
        actionButton = (Button) root.findViewById(ViewIds.officerRefreshButton);
        root.setLayoutParams(SimpleLayout.FILL_BOTH);
        actionButton.setOnClickListener(new RefreshClickListener(this));
        return root;
    }

    /**
     * The position is passed unchanged, and the dialog reads the same index from the 11001 list.
     */
    public void openDetail(int position) {
        new OfficerDetailDialog(this.context, getOwner(), position).showNow();
    }

    @Override
    public View createBodyView() {
        pagerAdapter = new OfficerListAdapter(this, context);
        tabView = new PullPagedView(GameActivity.instance,
                pagerAdapter);
        tabView.setItemCount(StringIds.officerListLabel);
        // The page count comes from data.count; tabView is only set here, so refresh must not run
        // before createBodyView.
        tabView.setCurrentPage(data.count);
        tabView.pullPager.onRefreshComplete();
        return tabView.getRootView();
    }

    @Override
    public void refresh() {
        // The pager gets the new count before tabView.refresh redraws, then the view pager moves
        // to item 0 without animation.
        tabView.setCurrentPage(data.count);
        tabView.refresh();
        ((ViewPager) this.tabView.pullPager
                .getRefreshableView()).setCurrentItem(0, false);
    }

    public void requestRefresh() {
        // The overlay stays up until a later callback hides it, either in RefreshResultListener or
        // in PanelEventListener.
        GameActivity.instance.showLoadingOverlay();
        NetworkManager.getInstance().sendByIdsFlagged(false, new RefreshResultListener(this), new int[] {
                8005
        });
    }

    public View getFirstView() {
        return views != null ? (View) views.get(0) : null;
    }
}
