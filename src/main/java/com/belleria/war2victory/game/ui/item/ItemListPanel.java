/*
 * A tab page that lists one type of army item. The summary row holds a button that opens a text
 * input dialog, and the body is a PullPagedView fed by an ItemListAdapter. createBodyView must run
 * before refresh, because refresh uses the adapter and paged view it creates. showItemDetail opens
 * the first item of the type directly.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.game.logic.army.ArmyUtil;
import com.belleria.war2victory.game.ui.popup.TabItem;

import java.util.ArrayList;

public final class ItemListPanel extends TabItem {

    private ItemListAdapter adapter;
    /**
     * The item type passed to ArmyUtil.getArmyList by both the adapter and showItemDetail.
     */
    final int type;
    /**
     * Maps a position to its row view; the adapter fills it on every bind.
     */
    SparseArray viewCache;
    private PullPagedView dialog;

    public ItemListPanel(final Context context, final int index, final int type) {
        super(context, index);
        this.type = type;
        this.viewCache = new SparseArray();
    }
    @Override
    public final View createSummaryView() {
        View summary;
        final int itemType = this.type;
        summary = View.inflate(this.context, LayoutIds2.itemListSummary, null);
        Button btn = (Button) summary.findViewById(ViewIds.openInputButton);
        btn.setOnClickListener(new InputOpenListener(this));
        return summary;
    }

    @Override
    public final View createBodyView() {
        this.adapter = new ItemListAdapter(this);
        this.dialog = new PullPagedView(GameActivity.instance, 2, this.adapter);
        this.dialog.setItemCount(StringIds.itemListLabel);
        this.dialog.pullPager.onRefreshComplete();
        this.dialog.setCurrentPage(this.adapter.getCount());
        return this.dialog.getRootView();
    }

    @Override
    public final void refresh() {
        // Items are reloaded before the view refresh so that the paged view and setCurrentPage see
        // the new count.
        this.adapter.loadItems();
        this.dialog.refresh();
        this.dialog.setCurrentPage(this.adapter.getCount());
    }

    /**
     * Returns the view last bound at position 0, or null if none has been bound yet.
     */
    public final View getCachedView() {
        if (this.viewCache == null)
            return null;

        View result = (View) this.viewCache.get(0);
        return result;
    }

    public final void showItemDetail() {
        // The result is cast to ArrayList, so getArmyList must return one; an empty list opens
        // nothing.
        ArrayList list = (ArrayList) ArmyUtil.getArmyList(this.type);
        if (list.size() > 0) {
            ArmyInfo treasure = (ArmyInfo) list.get(0);
            ItemDetailDialog view = new ItemDetailDialog(context, getOwner(), treasure);
            view.showNow();
        }
    }
}
