/*
 * A tab that lists records from the 19005 response, lets the user check rows and submits the ids
 * of the checked rows. The constructor sets up the data, the adapter and an empty checked map.
 * createSummaryView builds the footer with select-all and confirm buttons, and createBodyView
 * builds the list and attaches the adapter. SelectAllClickListener2 fills checked by row position,
 * and SubmitSelectionClickListener maps those positions to record ids for sendSelection.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.e.a.battle.RecordList;
import com.belleria.war2victory.game.logic.list.task.ListSubmitTask;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.TabItem;

import java.util.List;

public final class SelectionDialog extends TabItem {

    private static final int[] ICON_IDS =
            new int[]{DrawableIds.itemIconPrimary, DrawableIds.itemIconSecondary, DrawableIds.itemIconTertiary};

    private static final int[] LABEL_IDS =
            new int[]{StringIds.itemLabelPrimary, StringIds.itemLabelSecondary, StringIds.itemLabelSecondary};

    Context context;
    Button confirmButton;

    CityListAdapter adapter;
    /**
     * The object createRequest returns for 19005; its records list supplies both the rows and the
     * ids that are submitted.
     */
    RecordList data;
    /**
     * Maps a row position to true for each checked row; the 5 is only the starting capacity.
     */
    SparseBooleanArray checked;

    private ListPanel dialog;

    public SelectionDialog(final Context context) {
        super(context, StringIds.selectionTitle);

        this.context = context;

        data = (RecordList) NetworkManager.getInstance().createRequest(19005);
        adapter = new CityListAdapter(this);
        checked = new SparseBooleanArray(5);
    }

    /**
     * Submits the given ids by calling onFailure on a new ListSubmitTask;
     * SubmitSelectionClickListener passes the ids as Longs.
     */
    protected static void sendSelection(final List selectionList) {
        new ListSubmitTask(selectionList).onFailure();
    }

    @Override
    public final View createSummaryView() {
        final View footerView = View.inflate(context, LayoutIds2.selectionFooter, null);

        Button mSelectAll = (Button) footerView.findViewById(ViewIds.selectAllButton);
        mSelectAll.setOnClickListener(new SelectAllClickListener2(this));

        confirmButton = (Button) footerView.findViewById(ViewIds.confirmButton);
        // The confirm button starts disabled when the footer is built.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new SubmitSelectionClickListener(this));
        return footerView;
    }

    @Override
    public final View createBodyView() {
        dialog = ListViewFactory.newSizedView(PanelSize.LARGE);
        dialog.setEmptyMessage(StringIds.selectionEmptyMessage);

        // The rows are redrawn only when the adapter already has data; with none, this redraw is
        // skipped.
        if (adapter.getCount() > 0) {
            refreshSummary();
        }

        final ListView listView = dialog.getListView();
        listView.setAdapter(adapter);
        listView.setClickable(false);
        dialog.updateVisibility();

        return dialog.getRoot();
    }

    @Override
    public final void refresh() {
    }

    // Redraws the rows from the current records and checked marks.
    private void refreshSummary() {
        adapter.notifyDataSetChanged();
    }
}
