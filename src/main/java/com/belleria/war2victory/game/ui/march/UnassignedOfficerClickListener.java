/*
 * Reports a tapped row of the unassigned list. It looks up the officer by position through the
 * owning page's adapter and passes it to the page's ResultCallback if one is found. It then asks
 * the page's owner to go back, whether or not an officer was found.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

import com.belleria.war2victory.net.protocol.city.OfficerInfo;

/**
 * 未分配武将项点击监听器，处理武将选择操作
 */
final class UnassignedOfficerClickListener implements View.OnClickListener {
    final int position;
    final UnassignedOfficerAdapter adapter;

    /**
     * 构造函数，初始化成员变量
     *
     * @param adapter 未分配武将适配器实例
     * @param position 武将项位置
     */
    UnassignedOfficerClickListener(UnassignedOfficerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * 当点击事件发生时，获取对应位置的武将信息，通过回调返回结果，并关闭页面。
     *
     * @param v 被点击的视图
     */
    @Override
    public final void onClick(View v) {
        // The lookup goes through the page's current adapter field, not through this listener's
        // own adapter reference.
        OfficerInfo officer = (OfficerInfo) adapter.owner.adapter.getItem(position);
        if (officer != null) {
            adapter.owner.host.onResult(officer);
        }
        adapter.owner.getOwner().goBack();
    }
}
