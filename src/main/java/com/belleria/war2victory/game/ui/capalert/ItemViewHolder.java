/*
 * Caches the title, info text and action button of one inflated row; the holder is stored in the
 * row's tag for reuse.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 列表项视图持有者
 * 
 * 
 */
final class ItemViewHolder {
    public TextView titleText;
    public TextView infoText;
    public ImageButton actionButton;

    final IntelListAdapter owner;

    /**
     * 构造函数
     * 
     * @param owner
     */
    ItemViewHolder(IntelListAdapter owner) {
        this.owner = owner;
    }
}
