/*
 * A tab that lists the recruit slots through RecruitAdapter inside a middle-sized ListPanel.
 * editable decides which row icons show. refresh posts a RefreshTask to the current thread's
 * looper, so the redraw runs after the calling callback has returned.
 */
package com.belleria.war2victory.game.ui.recruit;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.officer2.army.ArmyTabDialog;
import com.belleria.war2victory.game.ui.popup.TabItem;

/**
 * 含义：将领条目列表Tab
 *
 */
public final class RecruitListDialog extends TabItem {
    final Context hostContext;
    private final ArmyTabDialog provider;
    final boolean editable;

    /**
     * These fields are null until createBodyView runs, and RefreshTask reads them directly, so
     * refresh must come after the body view exists.
     */
    RecruitAdapter adapter;
    ListView listView;

    public RecruitListDialog(Context context, boolean editable,
            ArmyTabDialog provider) {
        super(context, StringIds.recruitTabTitle);

        this.editable = editable;
        hostContext = context;
        this.provider = provider;
    }

    @Override
    public View createSummaryView() {
        // This tab has no summary bar.
        return null;
    }

    @Override
    public View createBodyView() {
        adapter = new RecruitAdapter(this);

        ListPanel container = ListPanel.create(PanelSize.MIDDLE);
        listView = container.getListView();
        listView.setAdapter(adapter);

        return container.getRoot();
    }

    @Override
    public void refresh() {
        // new Handler() binds to the calling thread's looper, so refresh must be called on a
        // thread that has one, such as the UI thread.
        new Handler().post(new RefreshTask(this));
    }
}
