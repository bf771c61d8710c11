/*
 * Holds an officer row's widgets, found once when OfficerListAdapter inflates a row and kept in
 * the row's tag, so reused rows skip the lookups.
 */
package com.belleria.war2victory.game.ui.panel.officer;

import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.layout.view.GradientTextView;

//  ================================================================
//  用于显示军官信息列表的控件占位符
//  ================================================================

final class OfficerViewHolder {
    /** 等级 */
    public GradientTextView levelText;
    /** 名称 */
    public TextView nameText;
    /** 编号 */
    public TextView idText;

    /** 数值1 */
    public TextView firstValueText;
    /** 数值2 */
    public TextView secondValueText;
    /** 数值3 */
    public TextView thirdValueText;

    public ImageView portraitImage; // 头像
    public ImageView levelIcon; // 等级图标

    /**
     * Set for every holder, including ones getView creates and then swaps for a reused row's
     * holder.
     */
    final OfficerListAdapter adapter;
    OfficerViewHolder(OfficerListAdapter adapter) {
        super();

        this.adapter = adapter;
    }
}
