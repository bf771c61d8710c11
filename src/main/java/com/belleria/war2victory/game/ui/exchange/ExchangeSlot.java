/*
 * Builds and updates the view for one exchange slot from the Unit stored in the owner panel's
 * state under this slot's position. bind creates the view once and chooses between an empty,
 * clickable placeholder and a filled, disabled slot; refresh later redraws the slot as filled.
 * Names of slots listed in ExchangeState.clickPositions get ColorIds.i, and the others get
 * ColorIds.n.
 */
package com.belleria.war2victory.game.ui.exchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageCategoryMapper;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.message.Unit;

/**
 * 兑奖槽位
 */
public final class ExchangeSlot {

    /**
     * Set by the first bind and used as the key into state.items and clickPositions, and by
     * SlotClickListener as the id sent with 22004.
     */
    public int position;            // 槽位位置
    public View rootView;           // 根视图
    /**
     * Shown and animated by SlotFlashTask after a successful exchange.
     */
    public ImageView flashView;     // 闪光视图

    private ImageView itemIcon;     // 物品图标
    private TextView nameText;      // 物品名称
    private TextView countText;     // 物品数量

    final ExchangePanel owner;

    public ExchangeSlot(ExchangePanel exchangePanel) {
        owner = exchangePanel;
    }

    /**
     * Only the first call inflates a view; later calls return the cached rootView and ignore pos,
     * so position stays as first bound.
     */
    public final View bind(int pos) {
        View view;
        if (rootView != null) {
            view = rootView;
        } else {
            this.position = pos;
            Unit unit = (Unit) owner.state.items.get(position); // 获取物品数据
            rootView = View.inflate(owner.context, LayoutIds2.g, null); // 创建槽位视图
            itemIcon = (ImageView) rootView.findViewById(ViewIds.od);  // 获取图标视图
            nameText = (TextView) rootView.findViewById(ViewIds.DE);     // 获取名称视图
            countText = (TextView) rootView.findViewById(ViewIds.DB);   // 获取数量视图
            flashView = (ImageView) rootView.findViewById(ViewIds.lX);  // 获取闪光视图
            // No unit yet: the slot stays enabled so that its click listener can start an
            // exchange.
            if (unit == null) {
                itemIcon.setImageResource(DrawableIds.au); // 默认图标
                rootView.setEnabled(true);             // 槽位可点击
                nameText.setText(StringIds.fz);
                countText.setVisibility(View.INVISIBLE); // 隐藏数量
            } else {
                ImageCategory imageCategory = ImageCategoryMapper.toImageCategory(unit.value); // 获取图片类型
                ImageLoader.showImage(unit.description, imageCategory, itemIcon); // 加载图标
                nameText.setVisibility(View.VISIBLE);  // 显示名称
                nameText.setText(unit.name);           // 设置名称
                countText.setText("x " + unit.count); // 设置数量
                // The name turns ColorIds.i if the slot is in clickPositions or the unit's kind is
                // 0, and ColorIds.n otherwise.
                if (ExchangeState.clickPositions.containsKey(position) || unit.kind == 0) {
                    nameText.setTextColor(owner.context.getResources().getColor(ColorIds.i));
                } else {
                    nameText.setTextColor(owner.context.getResources().getColor(ColorIds.n));
                }
                // A disabled view does not deliver clicks, so a filled slot cannot start another
                // exchange.
                rootView.setEnabled(false);
            }
            // The listener is attached in both cases; only the enabled state decides whether it
            // fires.
            rootView.setOnClickListener(new SlotClickListener(this)); // 设置点击监听
            view = rootView;
        }
        return view;
    }

    /**
     * Expects state.items to hold a unit for this position, since unit.value is read without a
     * check; unlike bind, the name colour ignores unit.kind and depends only on clickPositions.
     */
    public final void refresh() {
        Unit unit = (Unit) owner.state.items.get(position); // 获取物品数据
        itemIcon.setImageResource(DrawableIds.bM); // 设置默认图标
        ImageCategory imageCategory = ImageCategoryMapper.toImageCategory(unit.value); // 获取图片类型
        ImageLoader.showImage(unit.description, imageCategory, itemIcon); // 加载图标
        nameText.setVisibility(View.VISIBLE);  // 显示名称
        // Both texts are made visible because bind hid the count on an empty slot.
        countText.setVisibility(View.VISIBLE); // 显示数量
        nameText.setText(unit.name);           // 设置名称
        countText.setText("x " + unit.count);  // 设置数量
        if (ExchangeState.clickPositions.containsKey(position)) {
            nameText.setTextColor(owner.context.getResources().getColor(ColorIds.i));
        } else {
            nameText.setTextColor(owner.context.getResources().getColor(ColorIds.n));
        }
        rootView.setEnabled(false);
    }
}
