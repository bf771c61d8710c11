/*
 * Keeps the feedback page to a single choice: on a row tap it records the position as
 * selectedIndex and makes that row's radio the only checked one.
 */
package com.belleria.war2victory.game.ui.feedback;

import android.widget.RadioButton;

import com.belleria.war2victory.game.ui.dialog2.SelectionListener;

/**
 * 服务器选择监听器，处理服务器单选按钮的选择事件。
 */
final class ServerSelectListener implements SelectionListener {
    final FeedbackPage page;

    /**
     * 构造函数，初始化父页面引用。
     */
    ServerSelectListener(FeedbackPage page) {
        this.page = page;
    }

    /**
     * 当服务器选项被点击时调用，只选中被点击的单选按钮。
     */
    @Override
    public final void onSelected(int position) {
        page.selectedIndex = position;
        // Every button is visited so that a previously checked one is cleared. With three buttons
        // and position 2, buttons 0 and 1 end unchecked and button 2 ends checked.
        for (int i = 0; i < page.radioButtons.size(); i++) {
            RadioButton radioButton = (RadioButton) page.radioButtons.get(i);
            if (position == i) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        }
    }
}
