package com.belleria.war2victory.game.ui.march;

import android.view.View;

/**
 * 军力配置应用按钮点击事件监听器
 */
final class ApplyClickListener2 implements View.OnClickListener {
    final AllocationPanel page;

    /**
     * 构造函数，初始化成员变量
     *
     * @param page         所属配置面板
     */
    ApplyClickListener2(AllocationPanel page) {
        this.page = page;
    }

    /**
     * 当点击事件发生时，将配置值应用到兵力配置对象，并关闭面板。
     *
     * @param v 被点击的视图
     */
    @Override
    public final void onClick(View v) {
        page.settings.troopsA = page.firstValue;
        page.settings.troopsB = page.secondValue;
        page.settings.troopsC = page.thirdValue;
        page.settings.troopsD = page.fourthValue;
        page.settings.troopsE = page.fifthValue;
        // All five values are copied into settings before refreshRemaining(), so refreshRemaining() sees the whole new
        // set. goBack() runs only after that.
        page.settings.refreshRemaining();
        page.goBack();
    }
}
