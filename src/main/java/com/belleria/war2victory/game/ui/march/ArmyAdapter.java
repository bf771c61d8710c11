/*
 * Turns the route groups held by the owning ArmyListDialog into a flat list of ArmyEntry rows and
 * binds them to recycled list-item views. loadEntries walks every point of every group and stores
 * the rows in the dialog's entries list. getCount and getItemView read that same list, so the
 * dialog and the adapter share it. Each row's action icon sends a 3011 detail request, and the
 * dialog handles the reply.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.net.message.army.ArmyRouteGroup;
import com.belleria.war2victory.net.message.army.ArmyRoutePoint;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

/**
 * 我的军队列表适配器
 */
final class ArmyAdapter implements PageItemProvider {
    final ArmyListDialog dialog;

    public ArmyAdapter(ArmyListDialog armyCell) {
        dialog = armyCell;
        // Rows are loaded as soon as the adapter is built, so the list has content on its first
        // draw.
        loadEntries();
    }

    @Override
    public final int getCount() {
        return dialog.entries.size();
    }

    @Override
    public final View getItemView(int n, View view, ViewGroup viewGroup) {
        ArmyHolder holder;
        // A view is inflated, and its child views cached in an ArmyHolder tag, only when no
        // recycled view is passed in.
        if (view == null) {
            view = LayoutInflater.from(dialog.context16).inflate(LayoutIds2.armyListItem, null);
            holder = new ArmyHolder(this);
            holder.nameView = (TextView) view.findViewById(ViewIds.armyItemName);
            holder.countView = (TextView) view.findViewById(ViewIds.armyItemCount);
            holder.iconView = (ImageView) view.findViewById(ViewIds.armyItemIcon);
            holder.timeView = (TextView) view.findViewById(ViewIds.armyItemTime);
            holder.actionView = (ImageView) view.findViewById(ViewIds.armyItemAction);
            view.setTag(holder);
        } else {
            holder = (ArmyHolder) view.getTag();
        }
        ArmyRoutePoint entry = ((ArmyEntry) dialog.entries.get(n)).troop;
        holder.nameView.setText(ProtocolTables.getEntryDescription(GlobalConfig.clientBuild, entry.pointX));
        holder.countView.setText("" + entry.pointY);
        ImageLoader.showImage(MapUtil.buildPath(entry.pointX, GlobalConfig.clientBuild),
                ImageCategory.army,
                holder.iconView);
        holder.timeView.setText(UiUtils.formatHms(((ArmyEntry) dialog.entries.get(n)).remaining));
        // A new listener is attached on every bind, so a recycled row always acts on the troop it
        // currently shows.
        holder.actionView.setOnClickListener(new ArmyDismissClickListener(this, entry));
        return view;
    }

    /**
     * loadEntries only appends: it does not clear entries, so each call adds to the rows already
     * there.
     */
    public final void loadEntries() {
        if (dialog.entries == null) {
            dialog.entries = new ArrayList();
        }
        for (int i = 0; i < dialog.data.routeCount; ++i) {
            for (int j = 0; j < ((ArmyRouteGroup) dialog.data.routes.get(i)).pointCount; ++j) {
                ArmyEntry cell = new ArmyEntry(dialog);
                cell.troop = (ArmyRoutePoint) ((ArmyRouteGroup) dialog.data.routes.get(i)).points.get(j);
                // Every point in a group gets that group's routeTime as its starting countdown.
                cell.remaining = ((ArmyRouteGroup) dialog.data.routes.get(i)).routeTime;
                // isHead marks the first point of each group after the first; with two groups of
                // three points, only the entry at index 3 gets true.
                cell.isHead = i > 0 && j == 0;
                dialog.entries.add(cell);
            }
        }
    }
}
