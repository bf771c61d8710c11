/*
 * Tab page paging through CommanderPanel's slots. A summary bar holds previous, next, counter and
 * reload controls, and the body lists cards through CardListAdapter or shows an empty-state
 * message. The constructor registers the page with CommanderPanel.addListener and onDestroy
 * removes it; update and refreshData are its Refreshable entry points. Page buttons call
 * selectIndex for the neighbouring index.
 */
package com.belleria.war2victory.game.ui.paging;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.common.Refreshable;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.framework.view.PanelSize;

/**
 * 列表项相关操作界面
 */
public final class PageListPanel extends TabItem
        implements Refreshable {

    private Button prevButton;
    private Button nextButton;
    private TextView countLabel;
    private CardListAdapter adapter;
    private View emptyView;

    public PageListPanel(final Context context) {
        super(context, StringIds.ol);
        // Prepared at construction so createBodyView can return it straight away when there are no
        // slots.
        if (emptyView == null) {
            emptyView = View.inflate(this.context, LayoutIds2.eQ, null);
            final TextView message = (TextView) emptyView.findViewById(ViewIds.tl);
            message.setText(StringIds.oa);
        }
        // Registration starts here; MainPanel.onHide calls onDestroy to undo it.
        CommanderPanel.getInstance().addListener(this);
    }

    /**
    * 刷新界面上的辅助控件提示状态
    */
    private void updateControls() {
        // City index against capacity decides the buttons: index 1 or below disables previous, and
        // an index at or above capacity disables next. For example, 2 of 3 enables both.
        final int clicked = CommanderPanel.getInstance().getCityIndex();
        final int capacity = CommanderPanel.getInstance().getCapacity();
        if (prevButton != null) {
            if (clicked <= 1) {
                prevButton.setEnabled(false);
            } else {
                prevButton.setEnabled(true);
            }
        }
        if (nextButton != null) {
            if (clicked >= capacity) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
        }
        final StringBuilder builder = new StringBuilder();
        builder.append(String.format(context.getString(StringIds.py), clicked, capacity));
        countLabel.setText(builder);
    }

    /**
    * 刷新列表
    */
    private void notifyAdapter() {
        // Null until createBodyView builds a list, which happens only when slots exist.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final View createSummaryView() {
        // These values feed the page listeners and stay fixed in them until the summary view is
        // rebuilt.
        final int clicked = CommanderPanel.getInstance().getCityIndex();
        final int capacity = CommanderPanel.getInstance().getCapacity();
        final View view = View.inflate(context, LayoutIds2.aX, null);
        prevButton = (Button) view.findViewById(ViewIds.yJ);
        prevButton.setOnClickListener(new PrevClickListener(this, clicked));
        nextButton = (Button) view.findViewById(ViewIds.ta);
        nextButton.setOnClickListener(new NextClickListener(this, clicked, capacity));
        countLabel = (TextView) view.findViewById(ViewIds.hP);
        final Button refresh = (Button) view.findViewById(ViewIds.i);
        refresh.setOnClickListener(new ReloadClickListener(this));
        updateControls();
        return view;
    }

    @Override
    public final View createBodyView() {
        // Decided once per body build; if slots arrive later, adapter stays null and refresh only
        // updates the controls.
        if (CommanderPanel.getInstance().getSlots().size() > 0) {
            final com.belleria.framework.view.ListPanel view = ListViewFactory.newSizedView(PanelSize.LARGE);
            final ListView list = view.getListView();
            list.setBackgroundColor(context.getResources().getColor(ColorIds.g));
            adapter = new CardListAdapter(getOwner());
            list.setAdapter(adapter);
            return view.getRoot();
        } else {
            return emptyView;
        }
    }

    @Override
    public final void refresh() {
        updateControls();
        if (adapter != null) {
            adapter.reload();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void update() {
        // Redraws the rows from the adapter's current data without reloading it.
        notifyAdapter();
    }

    @Override
    public final void refreshData() {
        // Unlike update, this reloads the adapter's data before notifying; it does nothing when no
        // list was built.
        if (adapter != null) {
            adapter.reload();
            notifyAdapter();
        }
    }

    @Override
    public final void onDestroy() {
        CommanderPanel.getInstance().removeListener(this);
    }
}
