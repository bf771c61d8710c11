/*
 * A tabbed officer picker with the unassigned list as its first tab and the assigned list as its
 * second. Both tabs get the same ResultCallback, so a choice from either reaches one caller. The
 * tabs are added before onCreateContentView() builds the content.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

/**
 * 武将选择面板
 */
public final class OfficerPanel extends TabHostWindow {
    /**
     * 构造函数，初始化武将选择面板
     *
     * @param context 上下文，用于访问资源和创建视图
     * @param popup   弹出视图管理器
     * @param callback   武将选择结果回调
     */
    public OfficerPanel(Context context, PopupView popup, ResultCallback callback) {
        super(context, popup, (byte) 0);
        setTitleRes(StringIds.officerPanelTitle);
        addTab(new UnassignedOfficerPage(context, callback));
        addTab(new AssignedOfficerPage(context, callback));
        onCreateContentView();
    }
}
