package com.belleria.war2victory.game.ui.popup2;

import com.belleria.war2victory.activity.GameActivity;

public final class ActivityHolder {

    // GameActivity 的静态引用
    private static GameActivity activity;

    /**
     * 构造函数，设置 GameActivity 的静态引用。
     *
     * @param activity 当前游戏活动的实例
     */
    public ActivityHolder(final GameActivity activity) {
        // Each new holder replaces the one static reference shared by all instances.
        ActivityHolder.activity = activity;
    }
}
