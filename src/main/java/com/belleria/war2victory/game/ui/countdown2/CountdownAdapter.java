/*
 * Routes the countdown window's item list clicks. Plain clicks go straight to
 * CountdownDialog.onItemClick, and action clicks first open an ActionItemDialog. Both happen only
 * while the countdown still has time left.
 */
package com.belleria.war2victory.game.ui.countdown2;

import android.content.Context;

import com.belleria.war2victory.game.ui.item.ItemAdapter;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.protocol.message.TeamInfo;

/**
 * 定时项目的适配器
 */
public final class CountdownAdapter extends ItemAdapter {

    final CountdownDialog dialog;

    public CountdownAdapter(CountdownDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(TeamInfo item) {
        // Once remainingMillis reaches zero or below, clicks are ignored.
        if (dialog.remainingMillis > 0) { // 判断剩余时间 > 0
            dialog.onItemClick(item);
        }
    }

    @Override
    public final void onItemAction(TeamInfo item, int position) {
        if (dialog.remainingMillis > 0) { // 判断剩余时间 > 0
            // 启动对话框来提示是否确定操作
            ActionItemDialog dialog = new ActionItemDialog(this.dialog, this.dialog.getContext(), item, position);
            this.dialog.getContext();
            PopupManager.show(dialog);
        }
    }
}
