/*
 * Cached views of one group row, kept as the row's tag: the title, a container refilled with entry
 * texts, and two sub-entry cells.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class EventViewHolder {
    public EventViewHolder(EventListAdapter adapter) {
        super();
        parent = adapter;
    }

    public TextView titleView;
    public TextView[] cellViews;
    public LinearLayout rowContainer;
    final EventListAdapter parent;
}
