/*
 * Lists the entries of the 11027 message whose status is 0 and whose assigned flag is 0 as rows of
 * a PullPagedView, sorted by ArmyUnitFilter.sortTroops. The list is filtered once in the
 * constructor and kept in officers. getCount(), getItem() and getItemView() all index that same
 * list, so a position means the same officer everywhere. Each bound row gets an
 * UnassignedOfficerClickListener for its position, which hands the officer to the page's
 * ResultCallback.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.game.ui.officer2.ArmyUnitFilter;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.EntryListReply;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;

import java.util.ArrayList;

/**
 * 未分配武将适配器，负责加载和管理未分配城市的武将列表
 */
final class UnassignedOfficerAdapter implements PageItemProvider {
    /**
     * The page that created this adapter; click listeners reach its host callback and its owner
     * through this field.
     */
    final UnassignedOfficerPage owner;
    private final Context context;
    /**
     * Filtered and sorted list built once in the constructor and not reloaded afterwards.
     */
    private ArrayList officers;

    /**
     * 初始化未分配武将适配器并加载武将列表
     */
    public UnassignedOfficerAdapter(UnassignedOfficerPage page, Context context) {
        this.owner = page;
        this.context = context;
        loadOfficers();
    }

    /**
     * 加载未分配城市的武将列表
     */
    private void loadOfficers() {
        officers = new ArrayList();
        // The entries are read as they are at construction time; entries added to the message
        // later do not appear in this list.
        EntryListReply msg = (EntryListReply) NetworkManager.getInstance().createRequest(11027);
        ArrayList entries = msg.entries;
        int count = entries.size();
        for (int i = 0; i < count; i++) {
            OfficerInfo officer = (OfficerInfo) entries.get(i);
            // Only entries with status 0 and assigned 0 are kept. An entry with assigned 1 goes to
            // the assigned list instead, so the two tabs never share an officer.
            if (officer.status == 0 && officer.assigned == 0) {
                officers.add(officer);
            }
        }
        // Sorting happens after filtering, so the positions used by clicks refer to the sorted
        // order.
        ArmyUnitFilter.sortTroops(officers);
    }

    /**
     * 返回总项目数
     */
    @Override
    public final int getCount() {
        return officers.size();
    }

    /**
     * 返回项数据
     */
    public final Object getItem(int position) {
        return officers.get(position);
    }

    /**
     * 返回指定位置的子视图，包含武将详细信息
     */
    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        UnassignedOfficerViewHolder holder;
        // A new row inflates the layout and caches its views in a holder stored as the tag, while
        // a recycled row reuses that holder. For that reason every field below must be rebound on
        // each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds2.officerListItem, null);
            holder = new UnassignedOfficerViewHolder(this, this);
            holder.nameText = (TextView) convertView.findViewById(ViewIds.officerNameText);
            holder.portrait = (ImageView) convertView.findViewById(ViewIds.officerPortrait);
            holder.rankIcon = (ImageView) convertView.findViewById(ViewIds.officerRankIcon);
            holder.statusText = (TextView) convertView.findViewById(ViewIds.officerStatusText);
            holder.levelText = (TextView) convertView.findViewById(ViewIds.officerLevelText);
            holder.expText = (TextView) convertView.findViewById(ViewIds.officerExpText);
            holder.valueText = (TextView) convertView.findViewById(ViewIds.officerValueText);
            holder.totalText = (TextView) convertView.findViewById(ViewIds.officerTotalText);
            holder.divider = convertView.findViewById(ViewIds.officerDivider);
            convertView.setTag(holder);
        } else {
            holder = (UnassignedOfficerViewHolder) convertView.getTag();
        }

        OfficerInfo officer = ((OfficerInfo) officers.get(position));

        // 加载头像图片
        ImageLoader.showImage(officer.portraitId, ImageCategory.officer, holder.portrait);

        // 设置名称和等级
        holder.nameText.setText(officer.name + " ");
        holder.levelText.setText(context.getString(StringIds.officerLevelLabel) + " " + officer.level);
        holder.statusText.setVisibility(View.INVISIBLE);

        // 根据军衔类型设置军衔图标
        int drawableId = DrawableIds.rankIcon1;
        switch (officer.rank) {
            case 1:
                drawableId = DrawableIds.rankIcon1;
                break;
            case 2:
                drawableId = DrawableIds.rankIcon2;
                break;
            case 3:
                drawableId = DrawableIds.rankIcon3;
                break;
            case 4:
                drawableId = DrawableIds.rankIcon4;
                break;
            case 5:
                drawableId = DrawableIds.rankIcon5;
                break;
        }
        holder.rankIcon.setImageResource(drawableId);

        // 设置属性值
        holder.valueText.setText(new StringBuilder().append(officer.valueBase + officer.valueBonus).toString());
        holder.expText.setText(new StringBuilder().append(officer.expBase + officer.expBonus).toString());
        holder.totalText.setText(new StringBuilder().append(officer.totalBase + officer.totalBonus).toString());

        // 设置点击监听器
        convertView.setOnClickListener(new UnassignedOfficerClickListener(this, position));
        // statusText and divider are hidden on every bind, so recycled rows never show them.
        holder.divider.setVisibility(View.INVISIBLE);
        return convertView;
    }
}
