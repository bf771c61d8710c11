/*
 * Supplies the rows of ArmyTabOne's paged list, reading the tab's armies field on every call so
 * the count and contents follow whatever list the tab last fetched. Each row shows the entry's
 * army icon, its description for the current client build, and its buildingId prefixed with "x".
 */
package com.belleria.war2victory.game.ui.cityinfo;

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
import com.belleria.war2victory.protocol.city.BuildingInfo;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.util.UiUtils;

final class ArmyTabOneAdapter implements PageItemProvider {
    final ArmyTabOne owner;

    ArmyTabOneAdapter(final ArmyTabOne owner) {
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        // Needs owner.armies to be set, which ArmyTabOne does in createBodyView before it builds
        // this adapter.
        return owner.armies.size();
    }

    @Override
    public final View getItemView(final int n, View inflate, final ViewGroup viewGroup) {
        ArmyTabOneViewHolder tag;
        // A new row view is inflated from the shared unit row layout and its children are cached
        // in a holder on the tag; recycled views reuse that holder.
        if (inflate == null) {
            inflate = LayoutInflater.from(owner.context).inflate(
                    LayoutIds2.unitListItem, null);
            tag = new ArmyTabOneViewHolder(this);
            tag.icon = (ImageView) inflate
                    .findViewById(ViewIds.unitIcon);
            tag.name = (TextView) inflate.findViewById(ViewIds.unitName);
            tag.count = (TextView) inflate.findViewById(ViewIds.unitCount);
            inflate.setTag(tag);
        } else {
            tag = (ArmyTabOneViewHolder) inflate.getTag();
        }

        final BuildingInfo buildingInfo = (BuildingInfo) owner.armies.get(n);
        // The build number is read once so the image path and the description are both looked up
        // with the same value.
        final int clientBuild = GlobalConfig.clientBuild;
        ImageLoader.showImage(MapUtil.buildPath(buildingInfo.buildingType,
                clientBuild), ImageCategory.army, tag.icon);
        tag.name.setText(ProtocolTables.getEntryDescription(clientBuild,
                buildingInfo.buildingType));
        tag.count.setText("x"
                + UiUtils.formatNumber(buildingInfo.buildingId));
        return inflate;
    }
}
