/*
 * Builds the paged rows of a CityTabView from a PlayerListResponse fetched once in the
 * constructor, so every row reflects that snapshot until a new adapter is made. Each row shows an
 * entry's title, its summary in brackets, a current/limit count, a skill line, a value, an icon
 * and an optional badge. Two click handlers are wired per row: the action button switches city and
 * the row itself opens a detail view.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.protocol.city.PlayerListResponse;
import com.belleria.war2victory.protocol.city.ReportItem;
import com.belleria.war2victory.game.state.BuffManager;

final class BuildingListAdapter implements PageItemProvider {
    final CityTabView panel;
    /**
     * View ids in the order of the holder's textViews slots: 0 name, 1 tag, 2 count, 3 skill, 4
     * value. getItemView writes to those slots by index.
     */
    int[] textIds;
    private PlayerListResponse cityInfo;

    public BuildingListAdapter(final CityTabView panel) {
        this.panel = panel;
        textIds = new int[] { ViewIds.buildingName, ViewIds.buildingTag, ViewIds.buildingCount,
                ViewIds.buildingSkill, ViewIds.buildingValue };
        final NetworkManager playNetworkManager = NetworkManager.getInstance();
        cityInfo = (PlayerListResponse) playNetworkManager.createRequest(2001);
    }

    @Override
    public final int getCount() {
        // Rows are fetched from players by index, so playerCount must not exceed the size of that
        // list.
        return cityInfo.playerCount;
    }

    @Override
    public final View getItemView(final int n, View inflate, final ViewGroup viewGroup) {
        BuildingViewHolder tag;
        if (inflate == null) {
            inflate = LayoutInflater.from(panel.context).inflate(
                    LayoutIds2.buildingListItem, null);
            tag = new BuildingViewHolder(this);
            tag.icon = (ImageView) inflate.findViewById(ViewIds.buildingIcon);
            tag.badge = (ImageView) inflate
                    .findViewById(ViewIds.buildingBadge);
            tag.textViews = new TextView[textIds.length];
            tag.actionButton = (Button) inflate
                    .findViewById(ViewIds.buildingActionButton);
            // Fills textViews in the same order as textIds, which is what makes the fixed indices
            // below line up.
            for (int i = 0; i < textIds.length; ++i) {
                tag.textViews[i] = (TextView) inflate
                        .findViewById(textIds[i]);
            }
            tag.background = inflate.findViewById(ViewIds.buildingBackground);
            inflate.setTag(tag);
        } else {
            tag = (BuildingViewHolder) inflate.getTag();
        }

        final ReportItem playerInfo = (ReportItem) cityInfo.players.get(n);
        tag.textViews[0].setText(playerInfo.title);

        final boolean active = BuffManager.getInstance().isActive();
        // the limit is doubled while the buff is active
        int maxt = 2;
        if (active) maxt *= 2;
        tag.textViews[1].setText("[" + playerInfo.summary + "]");

        // With the buff active the limit is 4, so current 4 shows "4/4" in the alert colour and
        // current 3 shows "3/4" in the normal colour. Without the buff the limit is 2.
        if (maxt == playerInfo.current) {
            tag.textViews[2].setTextColor(panel.context
                    .getResources().getColor(ColorIds.alertText));
        } else {
            tag.textViews[2].setTextColor(panel.context
                    .getResources().getColor(ColorIds.normalText));
        }

        tag.textViews[2].setText(playerInfo.current + "/" + maxt);

        // With hasDetail 1 the stored level (detailB) is shown one higher, so level 0 displays "Lv.1".
        if (playerInfo.hasDetail == 1) {
            final String skillName = ProtocolTables
                    .getSkillName(playerInfo.detailA);
            tag.textViews[3].setText(skillName + "Lv."
                    + (playerInfo.detailB + 1));
        } else {
            tag.textViews[3].setText(StringIds.noSkill);
            tag.textViews[3].setTextColor(panel.context
                    .getResources().getColor(ColorIds.normalText));
        }
        tag.textViews[4].setText(playerInfo.value + "");
        // The row whose id equals GlobalConfig.lastSyncTime gets its action button disabled and
        // the own-row background. Every other row has both reset, which recycled views need.
        if (GlobalConfig.lastSyncTime == playerInfo.id) {
            tag.actionButton.setEnabled(false);
            tag.background.setBackgroundResource(DrawableIds.ownRowBackground);
        } else {
            tag.actionButton.setEnabled(true);
            tag.background.setBackgroundResource(DrawableIds.rowBackground);
        }

        ImageLoader.showImage(playerInfo.iconId, ImageCategory.cityicon,
                tag.icon);
        // 0 and 8 are View.VISIBLE and View.GONE, so the badge takes no space unless badgeFlag is
        // 1.
        tag.badge.setVisibility((playerInfo.badgeFlag == 1) ? 0 : 8);
        // New listeners are made on each bind so a recycled view acts on the entry it now shows,
        // not the one it was created for.
        tag.actionButton.setOnClickListener(new BuildingActionListener(this, playerInfo));
        inflate.setOnClickListener(new BuildingInfoListener(this, playerInfo));
        return inflate;
    }
}
