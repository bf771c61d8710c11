/*
 * Builds a window of five tabs and keeps the selected tab current while it is registered with
 * TaskManager. onStart, onResume and onUpdate each call refresh on the tab at the selected index.
 * onHide removes the observer and destroys the PageListPanel tab, which is the only tab the window
 * keeps a reference to.
 */
package com.belleria.war2victory.game.ui.events;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.task.TaskCallback;
import com.belleria.war2victory.game.task.TaskManager;
import com.belleria.war2victory.game.ui.paging.PageListPanel;
import com.belleria.war2victory.game.ui.paging.ListPanel;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

/** Tabbed intelligence window that refreshes its selected tab. */
public final class IntelPanel extends TabHostWindow implements TaskCallback {
    private PageListPanel contentView;
    private final TaskManager dispatcher;

    public IntelPanel() {
        super(GameActivity.instance, null, (byte) 0);
        setTitleRes(StringIds.lg);
        setTabIndex(1001);
        addTab(new MainPanel(getContext(), StringIds.fw));
        addTab(new OrderPanel(getContext(), StringIds.fx));
        addTab(new CountPanel(getContext(), StringIds.fy));
        contentView = new PageListPanel(getContext());
        addTab(contentView);
        addTab(new ListPanel(getContext()));
        dispatcher = TaskManager.getInstance();
        dispatcher.addObserver2(this);
        onCreateContentView();
    }

    @Override
    public final void onStart() {
        onUpdate();
    }

    @Override
    public final void onResume() {
        onUpdate();
    }

    @Override
    public final void onUpdate() {
        // Only the selected tab is refreshed; this call does not touch the other tabs.
        getTab(getSelectedIndex()).refresh();
    }

    @Override
    public final void onHide() {
        dispatcher.removeObserver(this);
        if (contentView != null) {
            // Only the PageListPanel tab gets onDestroy here.
            contentView.onDestroy();
        }
    }
}
