/*
 * Caches the views of one unassigned-officer row, so a recycled row can be rebound without
 * repeated findViewById calls. UnassignedOfficerAdapter passes itself as both owner and adapter
 * and fills every view field right after inflating the row.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 未分配武将项视图持有者，用于缓存视图组件以提高列表性能
 */
final class UnassignedOfficerViewHolder {
    final UnassignedOfficerAdapter owner;
    UnassignedOfficerAdapter adapter;
    ImageView portrait;
    TextView nameText;
    TextView levelText;
    TextView statusText;
    ImageView rankIcon;
    TextView valueText;
    TextView expText;
    TextView totalText;
    public View divider;

    /**
     * 构造函数，初始化持有者
     *
     * @param owner 所属适配器
     * @param adapter 未分配武将适配器实例
     */
    public UnassignedOfficerViewHolder(UnassignedOfficerAdapter owner, UnassignedOfficerAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }
}
