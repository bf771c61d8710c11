/*
 * Supplies the row views for the paged item list. It loads the army items of the panel's type,
 * binds each row's name, formatted count and icon, and attaches a listener that opens that row's
 * details. Each bound view is also stored in the panel's viewCache under its position, which
 * ItemListPanel.getCachedView reads. The list changes only when loadItems runs again, as
 * ItemListPanel.refresh does.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.game.logic.army.ArmyUtil;
import com.belleria.war2victory.util.UiUtils;

import java.util.List;

final class ItemListAdapter implements PageItemProvider {

    /**
     * A raw list of ArmyInfo that is cast for each row; while it is null, getCount reports 0.
     */
    List items;
    final ItemListPanel panel;
    private Context context;

    public ItemListAdapter(final ItemListPanel itemListPanel) {
        this.panel = itemListPanel;
        // The context comes from the activity singleton rather than from the panel.
        this.context = GameActivity.instance;
        this.loadItems();
    }

    @Override
    public final int getCount() {
        if (this.items != null)
            return this.items.size();
        else
            return 0;
    }

    @Override
    public final View getItemView(final int position, View convertView, final ViewGroup parent) {
        ItemViewHolder viewHolder;
        // A recycled view carries its ItemViewHolder as its tag, so the view lookups happen only
        // once per inflated view.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(this.context);
            convertView = layoutInflater.inflate(LayoutIds2.itemListEntry, null);
            viewHolder = new ItemViewHolder(convertView);
            // item 名称、数量、图标
            viewHolder.labels[0] = (TextView) convertView.findViewById(ViewIds.itemNameLabel);
            viewHolder.labels[1] = (TextView) convertView.findViewById(ViewIds.itemCountLabel);
            viewHolder.icons[0] = (ImageView) convertView.findViewById(ViewIds.itemIconImage);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        ArmyInfo item = (ArmyInfo) items.get(position);
        viewHolder.labels[0].setText(item.name);
        viewHolder.labels[1].setText("x" + UiUtils.formatNumber((long) item.count));
        int imgId = item.imageId;
        ImageLoader.showImageById(imgId, ImageCategory.cimelia, viewHolder.icons[0]);
        // A new listener is set on every bind, so a recycled view opens the item at its current
        // position.
        convertView.setOnClickListener(new ItemClickListener(this, position));
        // Every bind overwrites the entry for that position, so one recycled view can end up
        // stored under several positions.
        this.panel.viewCache.put(position, convertView);
        return convertView;
    }

    public final void loadItems() {
        this.items = ArmyUtil.getArmyList(this.panel.type);
    }
}
