/*
 * Builds the rows for IntelGridPage. refresh takes the order list from one of two battle protocol
 * objects, chosen by the page's mode flag, and copies the records whose status is 2 into the
 * page's items list. getCount and getView read that same list. The adapter holds no data of its
 * own, since the list lives on the page. Each bound row gets an IntelGridItemListener that carries
 * that row's record.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.e.a.battle.BattleRoundLog;
import com.belleria.war2victory.e.a.battle.BattleRoundSummary;
import com.belleria.war2victory.game.common2.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that binds AlertRecord rows (filtered to category 2) into item views.
 * Clicking a row sends a type-95 request for the record's army.
 */
final class IntelGridAdapter extends BaseAdapter {
    /**
     * Page whose items list, mode flag, context and request this adapter reads and writes.
     */
    final IntelGridPage owner;

    public IntelGridAdapter(IntelGridPage page) {
        super();
        owner = page;
        // The list must exist, and be filled by refresh, before the constructor returns, because
        // IntelGridPage.createBody reads items.size() right after building this adapter.
        page.items = new ArrayList();
        refresh();
    }

    /** Reloads the record list from the protocol and keeps only category-2 entries. */
    public final void refresh() {
        List orders;
        // True reads the order list of the 19008 protocol object; false reads the one from 19007.
        if (owner.mode) {
            orders = ((BattleRoundSummary) NetworkManager.getInstance().createRequest(19008)).order;
        } else {
            orders = ((BattleRoundLog) NetworkManager.getInstance().createRequest(19007)).order;
        }
        // Clearing first makes each refresh replace the list rather than append to it. With orders
        // of statuses [2, 0, 2], items ends up holding the first and third records.
        owner.items.clear();
        for (int i = 0; i < orders.size(); i++) {
            AlertRecord order = (AlertRecord) orders.get(i);
            if (order.status == 2) {
                owner.items.add(order);
            }
        }
    }

    @Override
    public final int getCount() {
        return owner.items.size();
    }

    @Override
    public final Object getItem(int index) {
        // Returns the position itself, not the record; getView reads the record from owner.items
        // directly.
        return index;
    }

    @Override
    public final long getItemId(int index) {
        return index;
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        ItemViews views;
        // Sub-views are found and cached only for a newly inflated row; a recycled row reuses the
        // ItemViews stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(owner.getContext(), LayoutIds.dB, null);
            views = new ItemViews();
            views.icon = (ImageView) convertView.findViewById(ViewIds.mp);
            views.title = (TextView) convertView.findViewById(ViewIds.Fq);
            views.subtitle = (TextView) convertView.findViewById(ViewIds.Fp);
            views.badge = (ImageView) convertView.findViewById(ViewIds.mE);
            views.coords = (TextView) convertView.findViewById(ViewIds.FX);
            views.time = (TextView) convertView.findViewById(ViewIds.FW);
            views.root = convertView.findViewById(ViewIds.qf);
            views.status = (TextView) convertView.findViewById(ViewIds.FS);
            convertView.setTag(views);
        } else {
            views = (ItemViews) convertView.getTag();
        }

        AlertRecord record = (AlertRecord) owner.items.get(index);
        int[] depotStrings = ResourceIds.depotIds;
        // record.level indexes both stringKeys and depotIds with no negative-value branch, so it
        // must be a valid index into both arrays.
        String imageCode = ResourceIds.stringKeys[record.level];
        ImageLoader.showImage(imageCode, ImageCategory.intelligence, views.icon);
        views.title.setText(depotStrings[record.level]);
        IntelItemBinder.bindFlagIcon(views.badge, record.hasExtra, record.extraA, record.extraB);

        // A hasExtra of 0 or more shows ownerName; a negative value shows the StringIds.fW text.
        String label = record.hasExtra >= 0
                ? record.ownerName
                : owner.getContext().getText(StringIds.fW).toString();
        views.coords.setText(label);

        // A negative posX leaves the coordinate text empty; posX 12 with posY 40 shows "[12,40]".
        if (record.posX >= 0) {
            views.time.setText("[" + record.posX + "," + record.posY + "]");
        } else {
            views.time.setText("");
        }

        int[] subtitles = ResourceIds.harborIds;
        // Status selects the harborIds entry, and a negative status falls back to index 4.
        if (record.status >= 0) {
            views.subtitle.setText(subtitles[record.status]);
        } else {
            views.subtitle.setText(subtitles[4]);
        }

        // Title, subtitle and coords all take the ColorIds.j tint through setItemTextColor.
        int alliedColor = owner.getContext().getResources().getColor(ColorIds.j);
        IntelItemBinder.setItemTextColor(views, alliedColor);
        // A new listener is made on each bind, so a recycled row never keeps the previous record's
        // click target.
        convertView.setOnClickListener(new IntelGridItemListener(this, record));
        // 4 is View.INVISIBLE, so the qf view stays hidden but keeps its layout space.
        views.root.setVisibility(4);
        return convertView;
    }
}
