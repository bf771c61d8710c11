/*
 * Binds the reinforcement plans in the dialog's 3012 reply to paged list rows, reusing the army
 * row layout with its action icon hidden. The row count comes from planCount, which
 * ReinforcementDialog.update lowers for each plan it removes, so the count and the plans list stay
 * the same length.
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
import com.belleria.war2victory.net.message.army.ArmyPlanItem;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.util.UiUtils;

final class ReinforcementAdapter implements PageItemProvider {
    private final ReinforcementDialog dialog;

    ReinforcementAdapter(ReinforcementDialog reinforcementDialog) {
        dialog = reinforcementDialog;
    }

    @Override
    public final int getCount() {
        // planCount, not plans.size(), sets the row count. The two must agree, since getItemView
        // indexes plans with every position below this count.
        return dialog.troopData.planCount;
    }

    @Override
    public final View getItemView(int n, View view, ViewGroup viewGroup) {
        ReinforcementHolder holder;
        if (view == null) {
            view = LayoutInflater.from(dialog.context15).inflate(LayoutIds2.armyListItem, null);
            holder = new ReinforcementHolder(this);
            holder.nameView = (TextView) view.findViewById(ViewIds.armyItemName);
            holder.countView = (TextView) view.findViewById(ViewIds.armyItemCount);
            holder.iconView = (ImageView) view.findViewById(ViewIds.armyItemIcon);
            holder.timeView = (TextView) view.findViewById(ViewIds.armyItemTime);
            holder.badgeView = (ImageView) view.findViewById(ViewIds.armyItemAction);
            // The icon is hidden once, at inflation, and nothing here shows it again, so recycled
            // rows stay hidden too.
            holder.badgeView.setVisibility(View.GONE);
            view.setTag(holder);
        } else {
            holder = (ReinforcementHolder) view.getTag();
        }
        // Each row shows the plan's name and icon from itemIndex, itemKind as the count and
        // itemTime as the countdown; no click handler is attached.
        ArmyPlanItem item = (ArmyPlanItem) dialog.troopData.plans.get(n);
        holder.nameView.setText(ProtocolTables.getEntryDescription(GlobalConfig.clientBuild, item.itemIndex));
        holder.countView.setText("" + item.itemKind);
        ImageLoader.showImage(MapUtil.buildPath(item.itemIndex, GlobalConfig.clientBuild),
                ImageCategory.army, holder.iconView);
        holder.timeView.setText(UiUtils.formatHms(item.itemTime));
        return view;
    }
}
