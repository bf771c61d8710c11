/*
 * Two-list panel whose lists are both fed from the status object returned for request 5001. The
 * first list is sized by its count and the second by its total. createBodyView() finds both lists
 * and their empty-hint texts, attaches a FirstListAdapter and a SecondListAdapter, and fills them
 * once. refresh() repeats that fill, and the footer button opens a RenameDialog.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.StatusInfo;
import com.belleria.war2victory.game.ui.popup.TwinPanelTab;

/**
 * 双列表对话框
 * 
 */
public final class DualListPanel extends TwinPanelTab implements Refreshable {
    private FirstListAdapter adapterA;
    private SecondListAdapter adapterB;
    private ListView listViewA;
    private ListView listViewB;
    private TextView emptyTextA;
    private TextView emptyTextB;
    /**
     * Owner context used to inflate layouts here, in both adapters and in the footer button
     * listener.
     */
    final Context ownerContext;

    public DualListPanel(Context context) {
        super(context, StringIds.groupPanelTitle);
        this.ownerContext = context;
    }

    // 列表为空时显示提示文字
    private void updateLists() {
        // Read anew on every call, so visibility follows the current values of request 5001.
        StatusInfo status = (StatusInfo) NetworkManager.getInstance().createRequest(5001);

        // A count of zero or below hides the first list and shows its empty text. For example,
        // count 0 with total 3 shows the hint for the first list and the rows of the second.
        if (status.count > 0) {
            adapterA.notifyDataSetChanged();
            listViewA.setVisibility(View.VISIBLE);
            emptyTextA.setVisibility(View.GONE);
        }
        else {
            emptyTextA.setVisibility(View.VISIBLE);
            listViewA.setVisibility(View.GONE);
        }

        // The second list is decided separately, by total, so each list can be empty on its own.
        if (status.total > 0) {
            adapterB.notifyDataSetChanged();
            listViewB.setVisibility(View.VISIBLE);
            emptyTextB.setVisibility(View.GONE);
        }
        else {
            emptyTextB.setVisibility(View.VISIBLE);
            listViewB.setVisibility(View.GONE);
        }
    }

    // 对话框底部按钮
    @Override
    public final View createSummaryView() {
        View view = View.inflate(ownerContext, LayoutIds.dualListBottom, null);
        Button button = (Button) view.findViewById(ViewIds.dualListButton);
        // The listener keeps this panel so it can reach the owner context when the button is
        // clicked.
        button.setOnClickListener(new DualListPanelButtonListener(this));
        return view;
    }

    @Override
    public final View createBodyView() {
        View view = super.createBodyView();
        // Both containers reuse the same empty-text id, so each text is looked up inside its own
        // container to get the right view.
        emptyTextA = (TextView) view.findViewById(ViewIds.itemListContainer).findViewById(ViewIds.emptyText);
        emptyTextB = (TextView) view.findViewById(ViewIds.unitListContainer).findViewById(ViewIds.emptyText);
        listViewB = (ListView) view.findViewById(ViewIds.unitListContainer).findViewById(ViewIds.unitList);
        // A transparent cache hint and selector, no divider and no fading edge give plain rows
        // with no highlight; the first list gets the same settings below.
        listViewB.setCacheColorHint(0);
        listViewB.setDividerHeight(0);
        listViewB.setSelector(new ColorDrawable(0));
        listViewB.setVerticalFadingEdgeEnabled(false);
        listViewA = (ListView) view.findViewById(ViewIds.itemListContainer).findViewById(ViewIds.itemList);
        listViewA.setCacheColorHint(0);
        listViewA.setDividerHeight(0);
        listViewA.setSelector(new ColorDrawable(0));
        listViewA.setVerticalFadingEdgeEnabled(false);
        adapterA = new FirstListAdapter(this);
        listViewA.setAdapter(adapterA);
        adapterB = new SecondListAdapter(this);
        listViewB.setAdapter(adapterB);
        // The adapters must be set before this call, because updateLists() calls
        // notifyDataSetChanged() on them.
        updateLists();
        return view;
    }

    @Override
    public final void refresh() {
        // Only valid after createBodyView(), which assigns the adapters and views used here.
        updateLists();
    }

    @Override
    protected final View createLeftView() {
        return View.inflate(ownerContext, LayoutIds.dualListLeft, null);
    }

    @Override
    protected final View createRightView() {
        return View.inflate(ownerContext, LayoutIds.dualListRight, null);
    }
}
