/*
 * Backs MemberListDialog's single-choice list of radio rows. The constructor builds one default
 * row with id -1 from the 2026 city detail and the 11020 army list's capacity. Unless the dialog
 * is limited, it then adds one row per army. The checked row lives in checkedStates, keyed by
 * position as a string; SelectionListener updates it and selectedId, and getView redraws radio
 * states from it. MemberListDialog reads getSelectedId when its confirm button is pressed.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.ArmyInfo;
import com.belleria.war2victory.net.protocol.city.ArmyList;
import com.belleria.war2victory.protocol.city.CityDetailResponse;

import java.util.ArrayList;
import java.util.HashMap;

public final class CandidateAdapter extends BaseAdapter {
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id; the candidate's own id is exposed through
        // getSelectedId instead.
        return position;
    }

    public long getSelectedId() {
        // Returns -1 while the default first row is selected, which is also the starting value.
        return selectedId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CandidateViewHolder holder;
        if (convertView == null) {
            holder = new CandidateViewHolder(this);
            convertView = LayoutInflater.from(this.parent.context).inflate(LayoutIds2.candidateItem,
                    null);
            holder.checkBox = (RadioButton) convertView.findViewById(ViewIds.itemRadio);
            holder.icon = (ImageView) convertView.findViewById(ViewIds.itemIcon);
            holder.titleView = (TextView) convertView.findViewById(ViewIds.itemTitle);
            holder.subtitleView = (TextView) convertView.findViewById(ViewIds.itemSubtitle);
            holder.valueView = (TextView) convertView.findViewById(ViewIds.itemValue);
            convertView.setTag(holder);
        } else {
            holder = (CandidateViewHolder) convertView.getTag();
        }
        CandidateItem item = (CandidateItem) items.get(position);
        // The default row has no remote image, so its icon comes from a local resource.
        if (item.id == -1L) {
            holder.icon.setImageBitmap(ImageLoader.loadResource(DrawableIds.defaultItemIcon));
        } else {
            ImageLoader.showImageById(item.iconId, ImageCategory.cimelia, holder.icon);
        }
        holder.titleView.setText(item.title);
        holder.subtitleView.setText(item.subtitle);
        // Concatenating with an empty string turns the int into text; TextView.setText(int) would
        // instead look it up as a string resource id.
        holder.valueView.setText(item.value + "");
        // The listener is attached before setChecked below, so restoring a checked row can call it
        // again, which re-marks that row and sets selectedId to its id.
        holder.checkBox.setOnCheckedChangeListener(new SelectionListener(this, position,
                holder, item));
        boolean isChecked = false;
        if (checkedStates.get(String.valueOf(position)) != null
                && ((Boolean) checkedStates.get(String.valueOf(position))).booleanValue()) {
            isChecked = true;
        } else {
            // Each drawn row gets an entry, so the clear-all loop in SelectionListener reaches
            // every row shown so far.
            checkedStates.put(String.valueOf(position), false);
        }
        holder.checkBox.setChecked(isChecked);
        int backgroundRes = DrawableIds.rowBackground;
        // Even positions get the row background and odd ones none, e.g. positions 0 and 2 shaded,
        // 1 and 3 plain.
        if (position % 2 == 1) {
            backgroundRes = 0;
        }
        convertView.setBackgroundResource(backgroundRes);
        return convertView;
    }

    long selectedId;
    final MemberListDialog parent;
    private final ArrayList items;
    private final ArmyList officerData;
    HashMap checkedStates;
    public CandidateAdapter(MemberListDialog dialog) {
        super();
        selectedId = -1L;
        checkedStates = new HashMap();
        officerData = (ArmyList) NetworkManager.getInstance().createRequest(11020);
        parent = dialog;
        CityDetailResponse cityDetail = (CityDetailResponse) NetworkManager.getInstance()
                .createRequest(2026);
        // One default row plus one per army, e.g. 3 armies give 4 rows.
        items = new ArrayList(officerData.count + 1);
        CandidateItem boatItem = new CandidateItem(this);
        boatItem.id = -1L;
        boatItem.iconId = DrawableIds.defaultItemIcon;
        boatItem.title = dialog.context.getString(StringIds.defaultItemTitle);
        boatItem.subtitle = String.format(dialog.context.getString(StringIds.capacityFormat),
                Integer.valueOf(officerData.capacity));
        boatItem.value = cityDetail.horses;
        // Position 0 starts checked, matching the selectedId of -1 that belongs to the default
        // row.
        checkedStates.put("0", true);
        items.add(boatItem);
        selectedId = -1L;
        // When limited is set, the army rows are skipped and only the default row remains.
        if (!dialog.limited) {
            for (int i = 0; i < officerData.count; i++) {
                ArmyInfo armyInfo = (ArmyInfo) officerData.armies.get(i);
                CandidateItem item = new CandidateItem(this);
                item.id = armyInfo.armyId;
                item.iconId = armyInfo.iconId;
                item.title = armyInfo.name;
                item.subtitle = armyInfo.subtitle;
                item.value = armyInfo.count;
                items.add(item);
            }
        }
    }
}
