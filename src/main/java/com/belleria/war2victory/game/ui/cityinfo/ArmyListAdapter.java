/*
 * Renders one army row for the unit list that UnitListAdapter builds, swapping in the army layout
 * and the army image category. It reuses the parent's filtered units list along with its count and
 * item lookup. Each row shows the entry's icon, its ProtocolTables description for the current
 * client build, and its buildingId as a formatted number.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.protocol.city.BuildingInfo;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.util.UiUtils;

public final class ArmyListAdapter extends UnitListAdapter {
    public ArmyListAdapter(final Context context) {
        super(context);
    }

    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        ArmyViewHolder holder;
        // A fresh view is inflated and its three child views looked up once, then cached on the
        // view's tag so recycled rows skip findViewById.
        if (inflate == null) {
            inflate = View.inflate(context, LayoutIds2.armyListItem, null);
            holder = new ArmyViewHolder(this);
            holder.icon = (ImageView) inflate
                    .findViewById(ViewIds.armyIcon);
            holder.name = (TextView) inflate.findViewById(ViewIds.armyName);
            holder.count = (TextView) inflate.findViewById(ViewIds.armyCount);
            inflate.setTag(holder);
        } else {
            holder = (ArmyViewHolder) inflate.getTag();
        }

        // Reads units directly without the range check getItem has, so n must stay below getCount,
        // which is units.size().
        final BuildingInfo buildingInfo = (BuildingInfo) super.units.get(n);
        ImageLoader.showImage(MapUtil.buildPath(buildingInfo.buildingType,
                GlobalConfig.clientBuild), ImageCategory.army, holder.icon);
        holder.name.setText(ProtocolTables.getEntryDescription(
                GlobalConfig.clientBuild, buildingInfo.buildingType));
        holder.count.setText(UiUtils
                .formatNumber(buildingInfo.buildingId));
        return inflate;
    }
}
