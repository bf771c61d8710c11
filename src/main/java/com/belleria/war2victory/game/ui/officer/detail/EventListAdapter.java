/*
 * Lists groups for the officer held in the 11002 record, looking each skill id up in the 11045
 * group list. Rows are built once, in the constructor. getView then draws a group's name, one
 * colored text per entry inside a container and up to two sub-entry cells, with alternating row
 * backgrounds.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.protocol.city.GroupEntry;
import com.belleria.war2victory.net.protocol.city.EntryRecord;
import com.belleria.war2victory.net.protocol.city.SubEntry;
import com.belleria.war2victory.net.protocol.city.GroupListReply;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;
import com.belleria.war2victory.net.NetworkManager;

import java.util.ArrayList;

public final class EventListAdapter extends BaseAdapter {

    public EventListAdapter(EventPage eventPage) {
        super();
        items = new ArrayList();
        data = (OfficerRecord) NetworkManager.getInstance().createRequest(11002);
        definitions = (GroupListReply) NetworkManager.getInstance().createRequest(11045);
        parent = eventPage;
        // Must run after data and definitions are set, since it reads both.
        rebuildItems();
    }

    /**
     * Items follow the order of skillIds. Each findGroup result is stored as returned, and
     * getItemId and getView read fields from it.
     */
    private void rebuildItems() {
        items.clear();
        for (int i = 0; i < data.general.skillIds.size(); i++) {
            items.add(definitions.findGroup(((Integer) data.general.skillIds.get(i)).intValue()));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The id is the group id, not the position.
        return ((GroupEntry) items.get(index)).groupId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventViewHolder holder;
        if (convertView == null) {
            holder = new EventViewHolder(this);
            convertView = LayoutInflater.from(this.parent.context).inflate(LayoutIds2.eventItem, null);
            holder.titleView = (TextView) convertView.findViewById(ViewIds.groupTitle);
            holder.rowContainer = (LinearLayout) convertView.findViewById(ViewIds.entryContainer);
            holder.cellViews = new TextView[2];
            holder.cellViews[0] = (TextView) convertView.findViewById(ViewIds.subEntryFirst);
            holder.cellViews[1] = (TextView) convertView.findViewById(ViewIds.subEntrySecond);
            convertView.setTag(holder);
        } else {
            holder = (EventViewHolder) convertView.getTag();
        }
        GroupEntry group = (GroupEntry) items.get(position);
        holder.titleView.setText(group.groupName);
        // A recycled row still holds the previous group's entry views, so they are removed before
        // this group's are added.
        holder.rowContainer.removeAllViews();
        // Loops to entryCount, so entries must hold at least that many records.
        for (int i = 0; i < group.entryCount; i++) {
            TextView entry = new TextView(GameActivity.instance);
            // An entry value of 1 uses the highlight color; any other value uses the normal text
            // color.
            if (((EntryRecord) group.entries.get(i)).entryValue == 1) {
                entry.setTextColor(this.parent.context.getResources().getColor(ColorIds.highlightText));
            } else {
                entry.setTextColor(this.parent.context.getResources().getColor(ColorIds.normalText));
            }
            entry.setText(((EntryRecord) group.entries.get(i)).entryName);
            holder.rowContainer.addView(entry);
        }
        // There are only two fixed cells. With subCount 1 the first shows and the second is
        // hidden; with subCount 3 the third sub entry is not shown.
        for (int i = 0; i < 2; i++) {
            if (i < group.subCount) {
                // 0 is View.VISIBLE, undoing a GONE left by an earlier row.
                holder.cellViews[i].setVisibility(0);
                // Cell text is the sub id, then the separator string, then the description.
                holder.cellViews[i]
                        .setText(((SubEntry) group.subItems.get(i)).subId
                                + this.parent.context.getString(StringIds.subEntrySeparator)
                                + ((SubEntry) group.subItems.get(i)).subDesc);
            } else {
                holder.cellViews[i].setVisibility(View.GONE);
            }
        }
        // Even positions use the row background, odd positions none.
        int backgroundRes = DrawableIds.rowBackground;
        if (position % 2 == 1) {
            backgroundRes = 0;
        }
        convertView.setBackgroundResource(backgroundRes);
        return convertView;
    }

    final EventPage parent;
    /**
     * Group definitions obtained through createRequest(11045) and searched by findGroup.
     */
    private GroupListReply definitions;
    private OfficerRecord data;
    /**
     * One GroupEntry per skill id, filled by rebuildItems.
     */
    private ArrayList items;
}
