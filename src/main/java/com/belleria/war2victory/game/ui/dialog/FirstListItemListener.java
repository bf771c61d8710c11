/*
 * Click handler for a row's action button in the first list: it starts a LevelTask with that row's
 * unit id by calling onFailure().
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet.Unit;
import com.belleria.war2victory.game.network.task.LevelTask;

/**
 * 第一个列表中条目按钮的点击事件
 * 
 */
final class FirstListItemListener implements View.OnClickListener {
    final Unit item;
    final FirstListAdapter adapter;

    FirstListItemListener(FirstListAdapter adapter, Unit item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        new LevelTask(item.id).onFailure();
    }
}
