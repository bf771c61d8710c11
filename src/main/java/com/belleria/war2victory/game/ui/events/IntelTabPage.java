/*
 * Shows records in a large ListPanel fed by IntelAdapter, with the StringIds.pZ message set for
 * the empty case. The page refreshes on TaskManager updates from construction until onHide removes
 * it as an observer. request is one message object kept for the life of the page. Only
 * resetPending writes pendingAction in this code.
 */
package com.belleria.war2victory.game.ui.events;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.task.TaskCallback;
import com.belleria.war2victory.game.task.TaskManager;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

import java.util.List;

/** Popup page showing intelligence records in a large list panel. */
public final class IntelTabPage extends ContentPopup implements TaskCallback {
    int pendingAction;

    /**
     * Records 93 as the pending action before a row's action runs, as PagerPanel does with
     * lastAction.
     */
    static void resetPending(IntelTabPage page) {
        page.pendingAction = 93;
    }
    private ListPanel pageView;
    List items;
    private IntelAdapter adapter;
    final TroopUpdateMessage request;
    TaskManager dispatcher;

    public IntelTabPage(Context ctx, PopupView fragment) {
        super(ctx, fragment, false);
        request = new TroopUpdateMessage();
        setTitleRes(StringIds.hr);
        dispatcher = TaskManager.getInstance();
        dispatcher.addObserver2(this);
        onCreateContentView();
    }

    @Override
    public final void onStart() {
        onResume();
    }

    @Override
    public final View createFooter() {
        return null;
    }

    @Override
    public final void onResume() {
        // Skips the refresh and the visibility update unless the adapter exists and items holds at
        // least one entry, so the view keeps whatever state createBody or the last refresh left.
        if (adapter != null && items.size() > 0) {
            adapter.refresh();
            adapter.notifyDataSetChanged();
            pageView.updateVisibility();
        }
    }

    @Override
    public final void onUpdate() {
        onResume();
    }

    @Override
    public final void onHide() {
        // Pairs with the addObserver2 call in the constructor.
        dispatcher.removeObserver(this);
    }

    @Override
    public final View createBody() {
        // The panel is created before the adapter and the empty message are attached to it, and
        // onResume relies on pageView being set here.
        pageView = ListViewFactory.newSizedView(PanelSize.LARGE);
        adapter = new IntelAdapter(this);
        pageView.setAdapter(adapter);
        pageView.setEmptyMessage(StringIds.pZ);
        pageView.updateVisibility();
        return pageView.getRoot();
    }
}
