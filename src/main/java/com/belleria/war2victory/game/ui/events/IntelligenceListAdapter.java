/*
 * Supplies rows for either the tag list or the extra list of a CapAlertRecord, chosen once by the
 * armyList flag. Tag rows (Aura) show an icon, description and power, and extra rows (Reward) show
 * a resource icon, name and amount. getCount and getView replace listData with the object from
 * NetworkManager request 14017 on every call, and getItem and getItemId read whichever object was
 * stored last. getCount also writes the count and the flag to the Android log.
 */
package com.belleria.war2victory.game.ui.events;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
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
import com.belleria.war2victory.e.a.battle.Reward;
import com.belleria.war2victory.net.packet2.CapAlertRecord;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.util.UiUtils;

public final class IntelligenceListAdapter extends BaseAdapter
{

    /**
     * true selects tags and false extras; listData is only a starting value until the first
     * getCount or getView call.
     */
    public IntelligenceListAdapter(final Context context_, final boolean b, final CapAlertRecord listData)
    {
        this.listData = listData;
        armyList = b;
        context = context_;
    }

    @Override
    public final int getCount()
    {
        listData = (CapAlertRecord) NetworkManager.getInstance().createRequest(14017);
        int count;
        // The count comes from tagCount or extraCount rather than the list sizes, so each list
        // must hold at least that many entries for getView and getItem.
        if(armyList)
            count = ((int) (listData.tagCount));
        else
            count = ((int) (listData.extraCount));
        Log.i("IntelligenceSubList14017Adapter", (new StringBuilder()).append("count==========").append(count).append(" isArmyList===").append(armyList).toString());
        return count;
    }

    @Override
    public final Object getItem(final int i)
    {
        if(armyList)
            return listData.tags.get(i);
        else
            return listData.extras.get(i);
    }

    @Override
    public final long getItemId(final int n)
    {
        // Ids are the tier for tags and the kind for extras, so rows with equal values share an
        // id.
        if(armyList)
            return (long)((Aura)listData.tags.get(n)).tier;
        else
            return (long)((Reward)listData.extras.get(n)).kind;
    }

    @Override
    public final View getView(final int n, final View view, final ViewGroup viewGroup)
    {
        listData = (CapAlertRecord) NetworkManager.getInstance().createRequest(14017);
        IntelligenceItemHolder holder;
        View layoutView;
        // With no view to recycle, a row is inflated and its three children are stored in a holder
        // set as the row's tag; a recycled row gives its holder back through getTag.
        if(view == null)
        {
            layoutView = View.inflate(context, LayoutIds2.intelligence_item, null);
            holder = new IntelligenceItemHolder(this);
            holder.icon = (ImageView)layoutView.findViewById(ViewIds.item_icon);
            holder.title = (TextView)layoutView.findViewById(ViewIds.item_title);
            holder.value = (TextView)layoutView.findViewById(ViewIds.item_value);
            layoutView.setTag(holder);
        } else
        {
            holder = (IntelligenceItemHolder)view.getTag();
            layoutView = view;
        }
        // Entry 1 of the protocol table is the title when neither list has an entry.
        String s = ProtocolTables.getEntryDescription(GlobalConfig.clientBuild, 1);
        long n2;
        // With armyList set but no tags, the extras branch is tried; if that list is empty too the
        // value becomes 0.
        if(armyList && listData.tags.size() > 0)
        {
            Aura data1 = (Aura)listData.tags.get(n);
            // Unlike ArmyListAdapter, the icon path uses tier - 1 and is loaded as a bitmap in the
            // battlefield category, so tier 5 builds the path for 4.
            Bitmap bitmap1 = ImageLoader.loadImage(MapUtil.buildPath(data1.tier - 1, GlobalConfig.clientBuild), ImageCategory.battlefield);
            holder.icon.setImageBitmap(bitmap1);
            s = ProtocolTables.getEntryDescription(GlobalConfig.clientBuild, data1.tier);
            n2 = data1.power;
        } else
        if(listData.extras.size() > 0)
        {
            // kind indexes both navalIds (icon) and resourceNames (name), so it must lie within both
            // tables.
            Reward dta = (Reward)listData.extras.get(n);
            int i = ResourceIds.navalIds[dta.kind];
            s = context.getString(ResourceIds.resourceNames[dta.kind]);
            n2 = dta.amount;
            // Extra icons are loaded by resource id rather than by path.
            Bitmap bitmap = ImageLoader.loadResource(i);
            holder.icon.setImageBitmap(bitmap);
        } else
        {
            n2 = 0L;
        }
        StringBuilder stringbuilder = new StringBuilder(s);
        holder.title.setText(stringbuilder);
        // Every extra value, and any tag value of 0 or more, is formatted as a number; only
        // negative tag values map to upgrade texts.
        if(!armyList || n2 >= 0L) {
            String s1 = UiUtils.formatNumber(n2);
            holder.value.setText(s1);
        } else {
            // negative values -3 .. -12 select entries 2 .. 11 of the upgrade texts
            int upgrade;
            // For example -7 gives index 6; any negative outside -3 to -12, such as -2, gives
            // index 0.
            if(n2 == -3L) upgrade = 2;
            else if(n2 == -4L) upgrade = 3;
            else if(n2 == -5L) upgrade = 4;
            else if(n2 == -6L) upgrade = 5;
            else if(n2 == -7L) upgrade = 6;
            else if(n2 == -8L) upgrade = 7;
            else if(n2 == -9L) upgrade = 8;
            else if(n2 == -10L) upgrade = 9;
            else if(n2 == -11L) upgrade = 10;
            else if(n2 == -12L) upgrade = 11;
            else upgrade = 0;

            int s1 = ResourceIds.upgradeIds[upgrade];
            holder.value.setText(s1);
        }
        return layoutView;
    }

    /**
     * Fixed per adapter: true shows tags, false shows extras.
     */
    private final boolean armyList;
    private CapAlertRecord listData;
    private final Context context;
}
