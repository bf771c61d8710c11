/*
 * One tab of the officer selector: a list backed by a PickerListAdapter. The constructor only
 * stores the mode, the callback and two lists, and picks the title by mode. The adapter is created
 * when createBodyView runs, and refresh redraws it once it exists.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.TabItem;

import java.util.ArrayList;

public final class PickerTab extends TabItem {
    private boolean multiSelect = false;
    private PickCallback callback;

    private PickerListAdapter adapter;

    private ArrayList primaryList;

    private ArrayList secondaryList;

    public PickerTab(Context context, boolean multiSelect, PickCallback callback, ArrayList primary, ArrayList secondary)
    {
        super(context, false);
        this.multiSelect = multiSelect;
        this.callback = callback;
        this.primaryList = primary;
        this.secondaryList = secondary;

        if (multiSelect) {
            setTitleRes(StringIds.picker_tab_multi);
        } else {
            setTitleRes(StringIds.picker_tab_single);
        }
    }

    @Override
    public final View createSummaryView() {
        return null;
    }

    @Override
    public final View createBodyView() {
        ListPanel panel = ListViewFactory.newSizedView(PanelSize.MIDDLE);
        // The stored lists go on unchanged, as precommit and selected.
        adapter = new PickerListAdapter(context, multiSelect, callback, primaryList, secondaryList);
        panel.getListView().setAdapter(adapter);
        return panel.getRoot();
    }

    @Override
    public final void refresh() {
        // A refresh before createBodyView finds no adapter and does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
