/*
 * Holds the countdown entries in a list and shows their rows sorted with the least remaining time
 * first, optionally only the first two. refreshViews rebuilds every child from the list, so rows
 * follow list order; refreshAllEntries only updates row contents. Replies to request 26005 that
 * carry the current sync time are passed to every entry, then the rows are rebuilt.
 */
package com.belleria.war2victory.game.ui.mainui.building;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.battle.TimeWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 城市建设队列，包括研究中的科技及建造中的建筑
 */
public class CityCountdownViewGroup extends LinearLayout implements ProtocolCallback, Comparator {

    private GameActivity activity;
    /**
     * 0 shows only the first two rows, any other value shows all; kept so refreshViews can reapply
     * it.
     */
    private int visibilityState;
    /**
     * CountdownEntry objects; after refreshViews each one's row is a child here.
     */
    private ArrayList entries;
    private LayoutParams itemParams;
    private boolean initialized = false;

    public CityCountdownViewGroup(Context context) {
        super(context);
        init();
    }

    public CityCountdownViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CityCountdownViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * All three constructors call this; the flag makes repeat calls no-ops.
     */
    private void init() {
        if (!initialized) {
            initialized = true;
            // Shared by every row: full width, wrapped height and a 10-pixel top gap.
            itemParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            itemParams.setMargins(0, 10, 0, 0);

            activity = GameActivity.instance;
            setVisibilityState(1);
            entries = new ArrayList();
            ((TimeWindow) NetworkManager.getInstance().createRequest(26005)).setCallback(this);
        }
    }

    /**
     * 移除所有建筑队列项
     */
    public final void removeFinishedEntries() {
        CountdownEntry entry;

        // i and size both step back after a removal so the entry that slid into slot i is checked
        // next.
        for (int size = entries.size(), i = 0; i < size; i++) {
            entry = (CountdownEntry) entries.get(i);

            if ((entry.getType() == 2) || (entry.getType() == 0)) {
                removeView(entry.getViewHolder(activity).view);
                entries.remove(i);
                i--;
                size--;
            }
        }
    }

    /**
     * 状态为0时只显示前两项
     */
    public final void setVisibilityState(int state) {
        visibilityState = state;

        for (int i = 0, size = getChildCount(); i < size; i++) {
            getChildAt(i).setVisibility((visibilityState == 0) && (i >= 2) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 26005:
                TimeWindow timeWindow = (TimeWindow) request;

                // Replies from a different sync time return without a rebuild.
                if (timeWindow.startTime == GlobalConfig.lastSyncTime) {
                    CountdownEntry entry;

                    for (int size = entries.size(), i = 0; i < size; i++) {
                        entry = (CountdownEntry) entries.get(i);
                        entry.onResult(timeWindow);
                    }
                } else {
                    return;
                }
            // No break above: a matching 26005 reply falls through so rows re-sort by their new
            // remaining times; other protocol ids only rebuild.
            default:
                refreshViews();
        }
    }

    public final void addEntry(CountdownEntry entry) {
        entries.add(entry);
        refreshViews();
    }

    public final void refreshViews() {
        // Rows are detached first so each entry's single row view can be added again without
        // already having a parent.
        removeAllViews();
        // Example: entries with 50, 10 and 30 remaining become 10, 30, 50; in state 0 the 50 row
        // stays hidden.
        Collections.sort(entries, this);

        ViewHolder holder;

        for (int size = entries.size(), i = 0; i < size; i++) {
            holder = ((CountdownEntry) entries.get(i)).getViewHolder(activity);
            // Hidden first; setVisibilityState then shows the rows the state allows.
            holder.view.setVisibility(GONE);
            addView(holder.view, itemParams);
        }

        setVisibilityState(visibilityState);
    }

    /**
     * Null is ignored, so callers may pass an empty current entry.
     */
    public final void removeEntry(CountdownEntry entry) {
        if (entry != null) {
            removeView(entry.getViewHolder(activity).view);
            entries.remove(entry);
        }
    }

    public final int getEntryCount() {
        return entries.size();
    }

    @Override
    public int compare(Object o1, Object o2) {
        CountdownEntry entry1 = (CountdownEntry) o1;
        CountdownEntry entry2 = (CountdownEntry) o2;
        // Long.compare avoids the overflow that subtracting two longs could cause.
        return Long.compare(entry1.getRemaining(), entry2.getRemaining());
    }

    /**
     * Every entry has a view holder here, because addEntry runs refreshViews, which creates it.
     */
    public final void refreshAllEntries() {
        for (int size = entries.size(), i = 0; i < size; i++) {
            ((CountdownEntry) entries.get(i)).refreshView();
        }
    }
}
