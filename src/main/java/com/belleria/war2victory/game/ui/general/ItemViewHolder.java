/*
 * Caches the icon, name and count views of one ItemListAdapter row, so a recycled row can be
 * refilled without looking up its views again.
 */
package com.belleria.war2victory.game.ui.general;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {

    public ImageView icon;  // 图标视图
    public TextView name;   // 名称视图
    public TextView count;  // 数量视图

    final ItemListAdapter owner;

    private ItemViewHolder(ItemListAdapter itemListAdapter) {
        owner = itemListAdapter;
    }

    /**
     * 包级访问构造方法，供适配器内部调用
     */
    ItemViewHolder(ItemListAdapter adapter, byte b) {
        this(adapter);
    }
}
