/*
 * Binds each GroupEntry of one page to a row with a title and up to two detail lines. Tapping a
 * row opens its BattleInfoPage.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.protocol.city.GroupEntry;
import com.belleria.war2victory.net.protocol.city.SubEntry;

import java.util.ArrayList;

/**
 * Adapter for one page of pager.armyList.groups. items holds only that page's slice and must be
 * reloaded with refreshItems() whenever currentPage changes.
 */
public final class PageAdapter extends BaseAdapter {
    /**
     * Positions here are page-relative: index 0 is group currentPage*10 of the full list.
     */
    ArrayList items = new ArrayList();
    final PagedArmyDialog pager;

    public PageAdapter(PagedArmyDialog pagedArmyDialog) {
        this.pager = pagedArmyDialog;
        refreshItems();
    }

    // Loads the entries of the current page; a page holds 10 entries, the last one the remainder.
    public final void refreshItems() {
        this.items.clear();
        int start = this.pager.currentPage * 10;
        // Example with 23 groups and pageCount 3: pages 0 and 1 take 10 entries each, and page 2
        // takes 23 - 20 = 3. With pageCount 0, nothing is loaded. pageCount must agree with the
        // group count, or the last page's count will not match the list.
        int count = this.pager.pageCount == 0 ? 0 : this.pager.currentPage == this.pager.pageCount + (-1) ? this.pager.armyList.groups.size() - (this.pager.currentPage * 10) : 10;
        for (int j = 0; j < count; j++) {
            this.items.add(this.pager.armyList.groups.get(start + j));
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids come from the data, so they follow the group rather than its position on the
        // page.
        return ((GroupEntry) this.items.get(position)).groupId;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ItemHolder itemHolder;
        if (view == null) {
            itemHolder = new ItemHolder(this);
            view = LayoutInflater.from(this.pager.context).inflate(LayoutIds.groupEntryItem, null);
            itemHolder.title = (TextView) view.findViewById(ViewIds.groupTitle);
            itemHolder.details = new TextView[2];
            itemHolder.details[0] = (TextView) view.findViewById(ViewIds.groupDetailFirst);
            itemHolder.details[1] = (TextView) view.findViewById(ViewIds.groupDetailSecond);
            view.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) view.getTag();
        }
        GroupEntry groupEntry = (GroupEntry) this.items.get(position);
        itemHolder.title.setText(groupEntry.groupName);
        for (int i = 0; i < 2; i++) {
            // At most two detail lines are shown. Slots at or past subCount are cleared and set
            // GONE, so a recycled row does not show the previous group's text.
            if (i >= groupEntry.subCount) {
                itemHolder.details[i].setText("");
                itemHolder.details[i].setVisibility(View.GONE);
                continue;
            }
            // Set visible again because a recycled row may have had this slot hidden.
            itemHolder.details[i].setVisibility(View.VISIBLE);
            // Each line is subId, then the separator string, then subDesc of the i-th sub item.
            itemHolder.details[i].setText(((SubEntry) groupEntry.subItems.get(i)).subId + this.pager.context.getString(StringIds.groupEntrySeparator) + ((SubEntry) groupEntry.subItems.get(i)).subDesc);
        }
        view.setBackgroundResource(DrawableIds.groupEntryBackground);
        // The listener keeps the page-relative position and reads items only when clicked.
        view.setOnClickListener(new ItemClickListener(this, position));
        return view;
    }
}
