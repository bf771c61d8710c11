/*
 * Builds a popup that lists city entries from the rankings of a TabState request object for
 * protocol 24010. The constructor sets the title, obtains the state object and calls
 * onCreateContentView. createBody puts a CityListPanel over state.rankings and returns its view.
 * onResume pushes the same list back and scrolls to the top. There is no footer, and hiding needs
 * no work.
 */
package com.belleria.war2victory.game.ui.panel.city;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.game.TabState;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

//  ================================================================
//  城池信息画面（用于弹出窗口）
//  ================================================================

public final class CityDetailPage extends ContentPopup {
    // 上下文
    private final Context context;

    // 详细页（ListPanel）
    private CityListPanel listPanel;

    private TabState state; // 当前的城池数据

    public CityDetailPage(PopupView owner, Context context) {
        super(context, owner, false);

        // Views are built with GameActivity.instance as their context; the constructor's context
        // argument only goes to the superclass.
        this.context = GameActivity.instance;

        this.setTitleRes(StringIds.cityTitle); // 设定窗口标题

        // 置入城池信息（根据请求协议）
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
        // 生成城池列表面板
        this.listPanel = new CityListPanel(this.context);
        // Only the list reference is stored, so the rows show whatever state.rankings holds when
        // the adapter next draws.
        this.listPanel.setItems(this.state.rankings); // 置入城池信息

        // 返回窗口的View
        return this.listPanel.createView();
    }

    @Override
    public final void onResume() {
        // Pushes state.rankings again so updated packet contents show, then returns to the first
        // row. listPanel must already exist from createBody.
        this.listPanel.setItems(this.state.rankings); // 置入城池信息

        // 滚动详细页到顶部
        this.listPanel.scrollToTop();
    }
}
