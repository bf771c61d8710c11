/*
 * Supplies CountPanel's list with TaskManager's finished tasks, and each entry is cast to
 * AlertRecord. The constructor calls refresh, which only swaps the list reference and notifies no
 * observers. getView reuses recycled rows through the ItemViews holder stored as each row's tag.
 * It binds an icon, two flag images, several texts and a title colour chosen by record type. It
 * also attaches an ItemClickListener that opens the entry.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.game.task.TaskManager;
import com.belleria.war2victory.util.UiUtils;

import java.util.List;

/**
 * Adapter for the entries shown in the paged intelligence list.
 */
final class CountItemAdapter extends BaseAdapter {
    /**
     * Every element is cast to AlertRecord in getView, so this list must hold only those.
     */
    private List entries;
    final CountPanel owner;

    public CountItemAdapter(CountPanel countPanel) {
        owner = countPanel;
        // Loads entries before the adapter reaches a ListView, otherwise getCount would
        // dereference null.
        refresh();
    }

    public final void refresh() {
        entries = TaskManager.getInstance().getFinishedTasks();
    }

    @Override
    public final int getCount() {
        return entries.size();
    }

    @Override
    public final Object getItem(int i) {
        return entries.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across a refresh.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        ItemViews views;

        // On a row's first use, the layout is inflated and its child views are cached in an
        // ItemViews tag, so later recycles skip the findViewById lookups.
        if (view == null) {
            views = new ItemViews();

            view = View.inflate(owner.context, LayoutIds2.intel_page_item, null);

            views.icon = (ImageView)view.findViewById(ViewIds.item_icon);
            views.title = (TextView)view.findViewById(ViewIds.item_title);
            views.flag = (ImageView)view.findViewById(ViewIds.item_flag);
            views.subtitle = (TextView) view.findViewById(ViewIds.item_subtitle);
            views.source = (TextView) view.findViewById(ViewIds.item_source);
            views.badge = (ImageView) view.findViewById(ViewIds.item_badge);
            views.coords = (TextView) view.findViewById(ViewIds.item_coords);
            views.time = (TextView)view.findViewById(ViewIds.item_time);
            views.status = (TextView)view.findViewById(ViewIds.item_status);

            view.setTag(views);
        } else {
            views = (ItemViews)view.getTag();
        }

        // Read fresh on each bind, and the click listener set below is rebuilt for this record, so
        // a recycled row never opens the entry it showed before.
        AlertRecord alert = (AlertRecord) entries.get(i);

        // icon
        ImageLoader.showImage(IntelItemBinder.getFlagResource(alert.type),
                ImageCategory.intelligence, views.icon);

        // flag images
        IntelItemBinder.bindFlagIcon((ImageView)views.flag, alert.posType, alert.ownerId,
                alert.ownerLevel);

        // Uses the same binder as the flag, but the badge is driven by hasExtra, extraA and
        // extraB.
        IntelItemBinder.bindFlagIcon((ImageView)views.badge, alert.hasExtra, alert.extraA,
                alert.extraB);

        // pick the text color
        int titleColor = owner.context.getResources().getColor(
                ColorIds.intel_title);
        // Types -5, -4, -3, 1, 2 and 11 get opaque red, type 0 gets 0xFFD6FF00 and any other type
        // gets 0xFFFFD600, all ARGB with full alpha, so the resource colour read above never
        // survives.
        switch (alert.type) {
        case -5:
        case -4:
        case -3:
        case 1:
        case 2:
        case 11:
            titleColor = 0xFFFF0000;
            break;

        case 0:
            titleColor = 0xFFD6FF00;
            break;

        default:
            titleColor = 0xFFFFD600;
            break;
        }

        // title text & color
        views.title.setText(alert.title);
        views.title.setTextColor(titleColor);

        // subtitle
        views.subtitle.setText(alert.heroName);

        // coordinates
        views.source.setText("[" + alert.cityId + "," + alert.targetId + "]");

        // ownerName goes into the coords view and the "[posX,posY]" pair into the time view, while
        // source shows "[cityId,targetId]", e.g. cityId 12 and targetId 40 give "[12,40]".
        views.coords.setText(alert.ownerName);

        // coordinates
        views.time.setText("[" + alert.posX + ","
                + alert.posY + "]");

        // The time is formatted by UiUtils.formatDateTime from the record's raw time value, which
        // the 20002 layout (AlertRecord sub-type 2) reads into value.
        views.status.setText(UiUtils.formatDateTime(alert.value));

        // listen for a click

        view.setOnClickListener(new ItemClickListener(this, alert));

        return view;
    }
}
