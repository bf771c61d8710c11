/*
 * Builds a popup listing officer entries from the extras of a TabState request object for protocol
 * 24010, the same request type the city popup reads rankings from. The constructor sets the title
 * and the state and calls onCreateContentView. createBody wraps state.extras in an
 * OfficerListPanel, and onResume pushes the list again and scrolls to the top. It has no footer
 * and no hide handling.
 */
package com.belleria.war2victory.game.ui.panel.officer;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.game.TabState;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

//  ================================================================
//  军官信息画面（用于弹出窗口）
//  ================================================================

public final class OfficerDetailPage extends ContentPopup {
    // 上下文
    private final Context context;

    // 详细页（ListPanel）
    private OfficerListPanel listPanel;

    private TabState state; // 当前的军官数据

    public OfficerDetailPage(PopupView owner, Context context) {
        super(context, owner, false);

        // Views use GameActivity.instance as their context; the constructor argument only reaches
        // the superclass.
        this.context = GameActivity.instance;

        this.setTitleRes(StringIds.officerTitle); // 设定窗口标题

        // 置入军官信息（根据请求协议）
        this.state = (TabState)NetworkManager.getInstance().createRequest(24010);

        // 在创建窗口之前更新数据
        this.onCreateContentView();
    }

    @Override
    public final View createFooter() {
        return null;
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final View createBody() {
        // 军官列表
        this.listPanel = new OfficerListPanel(this.context);
        // Only the list reference is stored, so later changes to state.extras show when the
        // adapter next draws.
        this.listPanel.setItems(this.state.extras); // 置入军官信息

        // 返回窗口的View
        return this.listPanel.createView();
    }

    @Override
    public final void onResume() {
        // Pushes state.extras again, then returns to the first row. listPanel must already exist
        // from createBody.
        this.listPanel.setItems(this.state.extras); // 置入军官信息

        // 滚动详细页到顶部
        this.listPanel.scrollToTop();
    }
}
