/*
 * Holds the row widgets found once when a city row is inflated, so reused rows skip the lookups;
 * cityTexts follows the adapter's id order.
 */
package com.belleria.war2victory.game.ui.panel.city;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 用于显示城池信息列表的控件占位符
 */
final class CityViewHolder {
    final CityListAdapter adapter;

    /** 显示城池文本属性的控件数组 */
    TextView[] cityTexts;
    /** 显示城池图标的控件 */
    ImageView cityIcon;
    
    CityViewHolder(CityListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
