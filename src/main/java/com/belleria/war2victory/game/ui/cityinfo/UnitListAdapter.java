/*
 * ListView adapter over the entries of a server unit list reply whose buildingType MapUtil
 * classifies as terrain type 1. The filtering happens once in the constructor, so the list is a
 * snapshot kept in the reply's order. Rows show a battlefield image, the description for the
 * current client build and buildingId as a number. ArmyListAdapter subclasses it to draw the same
 * list differently.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.e.a.battle.UnitListReply;
import com.belleria.war2victory.protocol.city.BuildingInfo;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

public class UnitListAdapter extends BaseAdapter {
    protected Context context;
    /**
     * Holds the filtered entries; protected so subclasses such as ArmyListAdapter bind rows from
     * the same list.
     */
    protected ArrayList units;

    public UnitListAdapter(final Context context) {
        this.context = context;
        units = new ArrayList();
        final UnitListReply unitListReply = (UnitListReply) NetworkManager
                .getInstance().createRequest(19009);
        final int size = unitListReply.units.size();
        // Entries of any other terrain type are dropped, so getCount can be smaller than the
        // reply's size.
        for (int i = 0; i < size; ++i) {
            final BuildingInfo buildingInfo = (BuildingInfo) unitListReply.units.get(i);
            if (MapUtil.getTerrainType(buildingInfo.buildingType) == 1) {
                units.add(buildingInfo);
            }
        }
    }

    @Override
    public int getCount() {
        return units.size();
    }

    @Override
    public Object getItem(final int n) {
        Object o = null;
        // Out-of-range positions give null here, while getView reads units directly and has no
        // such guard.
        if (n >= 0 && n < units.size()) {
            o = units.get(n);
        }
        return o;
    }

    @Override
    public long getItemId(final int n) {
        // The row position itself serves as the id.
        return n;
    }

    @Override
    public View getView(final int n, View inflate, final ViewGroup viewGroup) {
        NetworkManager.getInstance().createRequest(1005);
        UnitViewHolder holder;
        if (inflate == null) {
            inflate = LayoutInflater.from(context).inflate(
                    LayoutIds2.unitListItem, null);
            holder = new UnitViewHolder(this);
            holder.icon = (ImageView) inflate
                    .findViewById(ViewIds.unitIcon);
            holder.name = (TextView) inflate.findViewById(ViewIds.unitName);
            holder.count = (TextView) inflate.findViewById(ViewIds.unitCount);
            inflate.setTag(holder);
        } else {
            holder = (UnitViewHolder) inflate.getTag();
        }

        final BuildingInfo buildingInfo = (BuildingInfo) units.get(n);
        // The image path uses buildingType minus one, so type 5 loads the path MapUtil builds for
        // 4. The bitmap is loaded here and set directly rather than handed to showImage.
        final Bitmap loadImage = ImageLoader.loadImage(MapUtil.buildPath(
                buildingInfo.buildingType - 1, GlobalConfig.clientBuild),
                ImageCategory.battlefield);
        holder.icon.setImageBitmap(loadImage);
        holder.name.setText(ProtocolTables.getEntryDescription(
                GlobalConfig.clientBuild, buildingInfo.buildingType));
        holder.count.setText(UiUtils.formatNumber(buildingInfo.buildingId));
        return inflate;
    }
}
