/*
 * List adapter for the officer picker rows. The constructor fetches the candidate list from
 * ArmyUnitFilter once, using the precommit and selected lists: getAvailableOfficers when
 * multiSelect is true, getAvailableTroops otherwise. getView binds each row's portrait, name,
 * level, arms icon and three stat totals. It also attaches a PickerItemClickListener that passes
 * the row's officer to the listener.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.game.ui.officer2.ArmyUnitFilter;

import java.util.ArrayList;
import java.util.List;

public final class PickerListAdapter extends BaseAdapter {

    /**
     * Read by PickerItemClickListener. When it is null, taps on rows do nothing.
     */
    PickCallback listener;
    private Context context;

    /**
     * Filled only in the constructor. notifyDataSetChanged redraws the rows but does not query
     * ArmyUnitFilter again.
     */
    private List items;

    public PickerListAdapter(Context context, boolean multiSelect, PickCallback listener,
            ArrayList precommit, ArrayList selected) {
        this.context = context;
        this.listener = listener;

        // multiSelect only chooses which list is fetched here. Rows from either list are bound the
        // same way.
        if (multiSelect) {
            items = ArmyUnitFilter.getAvailableOfficers(precommit, selected);
        } else {
            items = ArmyUnitFilter.getAvailableTroops(precommit, selected);
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        // getItem returns null and getItemId returns 0 for every position, so a row's officer
        // reaches callers only through its click listener.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        PickerItemHolder holder = null;
        // A row is inflated only when no recycled view is given. The holder rides on the view's
        // tag for later reuse.
        if (view == null) {
            holder = new PickerItemHolder(this);
            view = View.inflate(context, LayoutIds2.officer_picker_item, null);

            holder.portrait = (ImageView) view.findViewById(ViewIds.picker_portrait);
            holder.nameView = (TextView) view.findViewById(ViewIds.picker_name);
            holder.levelView = (TextView) view.findViewById(ViewIds.picker_level);
            holder.typeIcon = (ImageView) view.findViewById(ViewIds.picker_arms_icon);
            holder.statView1 = (TextView) view.findViewById(ViewIds.picker_stat_1);
            holder.statView2 = (TextView) view.findViewById(ViewIds.picker_stat_2);
            holder.statView3 = (TextView) view.findViewById(ViewIds.picker_stat_3);
            view.setTag(holder);
        } else {
            holder = (PickerItemHolder) view.getTag();
        }
        OfficerInfo mOfficer = (OfficerInfo) items.get(i);
        holder.nameView.setText(mOfficer.name);
        ImageLoader.showImage(mOfficer.portraitId, ImageCategory.officer,holder.portrait);
        // Fills the level_format string with the officer's level.
        holder.levelView.setText(String.format(context.getString(StringIds.level_format), mOfficer.level));
        // The default stays arms_type_1, so any armsType outside 1 to 5, for example 0 or 6, shows
        // the first icon.
        int resId = DrawableIds.arms_type_1;
        switch (mOfficer.armsType) {
            case 1:
                resId = DrawableIds.arms_type_1;
                break;
            case 2:
                resId = DrawableIds.arms_type_2;
                break;
            case 3:
                resId = DrawableIds.arms_type_3;
                break;
            case 4:
                resId = DrawableIds.arms_type_4;
                break;
            case 5:
                resId = DrawableIds.arms_type_5;
                break;

        }
        holder.typeIcon.setImageResource(resId);
        // Totals here add Extra to base and bonus; for example, 100, 20 and 5 show "125". The
        // first view shows stat 2 and the second shows stat 1.
        holder.statView1.setText((mOfficer.stat2Base + mOfficer.stat2Bonus + mOfficer.stat2Extra) + "");
        holder.statView2.setText((mOfficer.stat1Base + mOfficer.stat1Bonus + mOfficer.stat1Extra) + "");
        holder.statView3.setText((mOfficer.stat3Base + mOfficer.stat3Bonus + mOfficer.stat3Extra) + "");
        // A new listener is attached on every bind, so a recycled row passes its current officer.
        view.setOnClickListener(new PickerItemClickListener(this, mOfficer));
        return view;
    }
}
