/*
 * Lists the AlertRecords for this panel's kind from the OfficerData of request 20006, with a
 * checked flag per row in a parallel array. Mode 1 hides each row's checkbox and any other mode
 * shows it. The panel listeners switch modes, and CheckChangeListener writes user clicks into the
 * array. Select-all is deferred: selectAll only raises a flag and redraws, and each getView call
 * then marks every row while the flag stays set.
 */
package com.belleria.war2victory.game.event;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.protocol.report.OfficerData;
import com.belleria.war2victory.game.ui.events.IntelItemBinder;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

final class TreasureListAdapter extends BaseAdapter {
    final OfficerDialog panel;
    /**
     * 1 hides row checkboxes. PanelToggleListener sets it to 0 and TabSwitchClickListener sets it
     * back to 1.
     */
    private int mode = 1;
    ArrayList items;
    /**
     * One flag per item at the same index as items; loadItems replaces it with an all-false array.
     */
    boolean[] checked;
    /**
     * While true, every getView call ticks all rows. Unchecking a row or calling clearSelection
     * clears it.
     */
    boolean selectAllPending = false;

    public TreasureListAdapter(OfficerDialog panel) {
        this.panel = panel;
        this.loadItems();
    }

    private void setAllChecked(boolean checked) {
        for (int i = 0; i < this.checked.length; i++) {
            this.checked[i] = checked;
        }
    }

    public final void selectAll() {
        this.selectAllPending = true;
        this.notifyDataSetChanged();
    }

    public final void setMode(int mode) {
        this.mode = mode;
        this.notifyDataSetChanged();
    }

    /**
     * Stops at the first checked row; an empty list gives false.
     */
    public final boolean hasChecked() {
        boolean result = false;
        for (int i = 0; i < this.checked.length; i++) {
            if (this.checked[i]) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Also replaces panel.officerData, which holds the page counts the panel reads. Any earlier
     * checks are lost because the array is new, and no redraw is triggered here.
     */
    public final void loadItems() {
        panel.officerData = (OfficerData) NetworkManager.getInstance().createRequest(20006);
        this.items = (ArrayList) panel.officerData.recordsByType.get(this.panel.kind);
        this.checked = new boolean[this.items.size()];
    }

    public final void clearSelection() {
        this.selectAllPending = false;
        this.setAllChecked(false);
    }

    public final boolean[] getChecked() {
        return this.checked;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    /**
     * Returns the position itself, not the record; code that needs the record reads items
     * directly.
     */
    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Context context = this.panel.getContext();
        ItemViewHolder holder;
        // A row is inflated only when no recycled view is given. The holder is kept as its tag so
        // reuse skips the findViewById calls.
        if (convertView == null) {
            holder = new ItemViewHolder(this.panel);
            convertView = View.inflate(this.panel.getContext(), LayoutIds2.alertListItem, null);
            holder.icon = (ImageView) convertView.findViewById(ViewIds.alertIcon);
            holder.title = (TextView) convertView.findViewById(ViewIds.alertTitle);
            holder.badgeIcon = (ImageView) convertView.findViewById(ViewIds.alertBadgeIcon);
            holder.subtitle = (TextView) convertView.findViewById(ViewIds.alertSubtitle);
            holder.coords = (TextView) convertView.findViewById(ViewIds.alertCoords);
            holder.typeIcon = (ImageView) convertView.findViewById(ViewIds.alertTypeIcon);
            holder.infoText = (TextView) convertView.findViewById(ViewIds.alertInfo);
            holder.locationText = (TextView) convertView.findViewById(ViewIds.alertLocation);
            holder.checkBox = (CheckBox) convertView.findViewById(ViewIds.alertCheckBox);
            holder.valueText = (TextView) convertView.findViewById(ViewIds.alertTime);
            holder.rowView = convertView.findViewById(ViewIds.alertRow);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        if (this.mode == 1) {
            holder.checkBox.setVisibility(8);
        } else {
            holder.checkBox.setVisibility(0);
        }
        AlertRecord alert = (AlertRecord) this.items.get(position);
        holder.id = alert.id;
        ImageLoader.showImage(IntelItemBinder.getFlagResource(alert.type), ImageCategory.intelligence, holder.icon);
        IntelItemBinder.bindFlagIcon(holder.badgeIcon, alert.posType, alert.ownerId, alert.ownerLevel);
        IntelItemBinder.bindFlagIcon(holder.typeIcon, alert.hasExtra, alert.extraA, alert.extraB);
        int color = context.getResources().getColor(ColorIds.defaultText);
        // Type 0; types 1, 2, 11, -3, -4 and -5; and every other type each map to one fixed ARGB
        // title color.
        switch (alert.type) {
            case 0:
                color = -2687232;
                break;
            case 1:
            case 2:
            case 11:
            case -3:
            case -4:
            case -5:
                color = -65536;
                break;
            default:
                color = -10752;
                break;
        }
        holder.title.setText(alert.title);
        holder.title.setTextColor(color);
        holder.subtitle.setText(alert.heroName);
        holder.coords.setText("[" + alert.cityId + "," + alert.targetId + "]");
        holder.infoText.setText(alert.ownerName + "[" + alert.posX + "," + alert.posY + "]");
        holder.locationText.setText("[" + alert.posX + "," + alert.posY + "]");
        holder.valueText.setText(UiUtils.formatDateTime(alert.value));
        // Listeners are rebuilt on each bind because a recycled row may now stand for a different
        // position.
        holder.checkBox.setOnClickListener(new CheckChangeListener(this, holder, position));
        // Runs on every bind while the flag is set, so all rows, off-screen ones included, are
        // checked before this row reads its state.
        if (this.selectAllPending) {
            this.setAllChecked(true);
        }
        // setChecked does not fire the click listener, so restoring the saved state never writes
        // back into checked.
        holder.checkBox.setChecked(this.checked[position]);
        holder.rowView.setOnClickListener(new ItemDetailClickListener(this, position));
        return convertView;
    }
}
