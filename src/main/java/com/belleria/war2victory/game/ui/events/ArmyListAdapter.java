/*
 * Supplies rows for either the hero list or the buff list of a BattleDetail, chosen once by the
 * armyList flag. Hero rows (Aura) show an icon, description and power, and buff rows (Reward) show
 * a resource icon, name and amount. getCount and getView replace listData with the object returned
 * by NetworkManager request 19002 on every call, and getItem and getItemId then read whichever
 * object was stored last. IntelligenceDetailPanel calls getView with a null view and parent to
 * build its rows by hand.
 */
package com.belleria.war2victory.game.ui.events;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.belleria.war2victory.e.a.battle.Aura;
import com.belleria.war2victory.e.a.battle.BattleDetail;
import com.belleria.war2victory.e.a.battle.Reward;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.util.UiUtils;

public final class ArmyListAdapter extends BaseAdapter
{

    /**
     * b selects the hero list when true and the buff list when false; listData is only a starting
     * value, because the first getCount or getView call overwrites it.
     */
    public ArmyListAdapter(final Context context_, final boolean b, final BattleDetail listData)
    {
        this.listData = listData;
        armyList = b;
        context = context_;
    }

    @Override
    public final int getCount()
    {
        // The count comes from heroCount or buffCount, not from the list sizes, so the matching
        // list must hold at least that many entries for getView and getItem.
        listData = (BattleDetail)NetworkManager.getInstance().createRequest(19002);
        if(armyList)
            return (int)listData.heroCount;
        else
            return (int)listData.buffCount;
    }

    @Override
    public final Object getItem(final int i)
    {
        if(armyList)
            return listData.heroes.get(i);
        else
            return listData.buffs.get(i);
    }

    @Override
    public final long getItemId(final int n)
    {
        // Hero rows use their tier as id and buff rows their kind, so two rows with the same tier
        // or kind share an id.
        if(armyList)
            return (long)((Aura)listData.heroes.get(n)).tier;
        else
            return (long)((Reward)listData.buffs.get(n)).kind;
    }

    @Override
    public final View getView(final int n, final View view, final ViewGroup viewgroup)
    {
        listData = (BattleDetail)NetworkManager.getInstance().createRequest(19002);
        ArmyItemHolder holder;
        View layoutView;
        // A null view means there is no row to recycle: intelligence_item is inflated and its
        // three child views are kept in a holder tagged on the row; otherwise the holder is read
        // back from the tag.
        if(view == null)
        {
            layoutView = View.inflate(context, LayoutIds2.intelligence_item, null);
            holder = new ArmyItemHolder(this);
            holder.icon = (ImageView)layoutView.findViewById(ViewIds.item_icon);
            holder.title = (TextView)layoutView.findViewById(ViewIds.item_title);
            holder.value = (TextView)layoutView.findViewById(ViewIds.item_value);
            layoutView.setTag(holder);
        } else
        {
            holder = (ArmyItemHolder)view.getTag();
            layoutView = view;
        }
        // This fallback title, entry 1 of the protocol table, stays when neither list has an entry
        // to show.
        String s = ProtocolTables.getEntryDescription(GlobalConfig.clientBuild, 1);
        long attribute;
        // If armyList is set but heroes is empty, control falls to the buff branch; when that list
        // is empty too the value becomes 0.
        if(armyList && listData.heroes.size() > 0)
        {
            final Aura data = (Aura)listData.heroes.get(n);
            // The hero icon path is built from the tier itself and shown in the army image
            // category.
            ImageLoader.showImage(MapUtil.buildPath(data.tier, GlobalConfig.clientBuild), ImageCategory.army, holder.icon);
            s = ProtocolTables.getEntryDescription(GlobalConfig.clientBuild, data.tier);
            attribute = data.power;
        } else
        if(listData.buffs.size() > 0)
        {
            final Reward dta = (Reward)listData.buffs.get(n);
            // kind indexes both navalIds (icon) and resourceNames (name), so it must lie within both
            // tables.
            final int i = ResourceIds.navalIds[dta.kind];
            s = context.getString(ResourceIds.resourceNames[dta.kind]);
            attribute = dta.amount;
            // Buff icons are loaded by resource id through loadResource, not by path.
            final Bitmap bitmap = ImageLoader.loadResource(i);
            holder.icon.setImageBitmap(bitmap);
        } else
        {
            attribute = 0L;
        }
        final StringBuilder stringbuilder = new StringBuilder(s);
        (holder.title).setText(stringbuilder);
        String s1;
        // Every buff value, and any hero value of 0 or more, is formatted as a number; only a
        // negative hero value goes to the upgrade texts.
        if(!armyList || attribute >= 0L)
        {
            s1 = UiUtils.formatNumber(attribute);
            TextView tmp = holder.value;
            tmp.setText(s1);
        } else
        {
            // negative values -3 .. -12 select entries 2 .. 11 of the upgrade texts
            final int[] upgradeTable = ResourceIds.upgradeIds;
            final int level;
            // Example: power -5 gives level 4 and so upgradeIds[4]; any other negative, such as -1
            // or -13, falls through to entry 0.
            if(attribute == -3L)
                level = 2;
            else
            if(attribute == -4L)
                level = 3;
            else
            if(attribute == -5L)
                level = 4;
            else
            if(attribute == -6L)
                level = 5;
            else
            if(attribute == -7L)
                level = 6;
            else
            if(attribute == -8L)
                level = 7;
            else
            if(attribute == -9L)
                level = 8;
            else
            if(attribute == -10L)
                level = 9;
            else
            if(attribute == -11L)
                level = 10;
            else
            if(attribute == -12L)
                level = 11;
            else
                level = 0;
            (holder.value).setText(upgradeTable[level]);
        }
        return layoutView;
    }

    /**
     * Fixed per adapter: true shows heroes, false shows buffs.
     */
    private final boolean armyList;
    private BattleDetail listData;
    private final Context context;
}
