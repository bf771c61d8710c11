/*
 * Tab used by RecordDialog. Its body is a middle-size ListPanel backed by a RecordAdapter built
 * for the host dialog, with 8-pixel dividers. refresh tells the adapter its data changed and
 * scrolls back to the top.
 */
package com.belleria.war2victory.game.ui.records;

import android.view.View;
import android.widget.ListView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class RecordListPanel extends TabItem {
    private final RecordDialog host;

    public RecordAdapter adapter;

    public ListView listView;

    public RecordListPanel(final RecordDialog dialog) {
        super(dialog.getContext(), StringIds.fL);
        host = dialog;
    }

    @Override
    public View createSummaryView() {
        return null;
    }

    @Override
    public View createBodyView() {
        // Adapter and listView exist only after createBodyView has run, and refresh dereferences
        // both of them.
        adapter = new RecordAdapter(host);

        final ListPanel mainPanel = ListPanel
                .create(PanelSize.MIDDLE);
        listView = mainPanel.setAdapter(adapter);
        // ListView takes the divider height in pixels.
        listView.setDividerHeight(8);

        return mainPanel.getRoot();
    }

    @Override
    public void refresh() {
        adapter.notifyDataSetChanged();
        // Goes back to the first row after the data is re-read, so the list does not stay at an
        // old scroll offset.
        listView.setSelection(0);
        listView.invalidate();
    }
}
