/*
 * Tab page that pages through CommanderPanel's records. The summary bar has previous and next
 * buttons, a counter and a refresh button. The body is a list backed by ItemListAdapter, or a
 * message view when there are no records. Page buttons ask CommanderPanel.requestCity for the
 * neighbouring page, and refresh re-evaluates the buttons and counter and reloads the adapter when
 * a list exists.
 */
package com.belleria.war2victory.game.ui.paging;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.framework.view.PanelSize;

public final class ListPanel extends TabItem {

    private Button prevButton;
    private Button nextButton;
    private TextView countLabel;
    private ItemListAdapter listAdapter;
    private View emptyView;

    public ListPanel(Context context) {
        super(context, StringIds.nZ);
        // Built up front so createBodyView can return it immediately when there are no records.
        if (emptyView == null) {
            emptyView = View.inflate(this.context, LayoutIds2.eQ, null);
            final TextView message = (TextView) emptyView.findViewById(ViewIds.tl);
            message.setText(StringIds.ob);
        }
    }

    /**
    * 刷新界面上的辅助控件提示状态
    */
    private void refreshState() {
        // Buttons are enabled by comparing the current value with the maximum: value 1 of 5
        // disables previous and enables next, while 5 of 5 enables previous and disables next.
        final int clicked = CommanderPanel.getInstance().getValue();
        final int capacity = CommanderPanel.getInstance().getMaxValue();
        // Null checks cover calls made before createSummaryView binds the buttons; countLabel is
        // used unchecked, so createSummaryView must run first.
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
        // The StringIds.py format string receives the current value and the maximum as its two
        // arguments.
        builder.append(String.format(context.getString(StringIds.py), clicked, capacity));
        countLabel.setText(builder);
    }

    @Override
    public final View createSummaryView() {
        // The page listeners capture these two numbers now and keep stepping from them until the
        // summary view is rebuilt, even if CommanderPanel's value changes meanwhile.
        final int clicked = CommanderPanel.getInstance().getValue();
        final int capacity = CommanderPanel.getInstance().getMaxValue();
        final View view = View.inflate(context, LayoutIds2.aX, null);
        prevButton = (Button) view.findViewById(ViewIds.yJ);
        prevButton.setOnClickListener(new PrevPageClickListener(this, clicked));
        nextButton = (Button) view.findViewById(ViewIds.ta);
        nextButton.setOnClickListener(new NextPageClickListener(this, clicked, capacity));
        countLabel = (TextView) view.findViewById(ViewIds.hP);
        final Button refresh = (Button) view.findViewById(ViewIds.i);
        refresh.setOnClickListener(new RefreshClickListener(this));
        refreshState();
        return view;
    }

    @Override
    public final View createBodyView() {
        // Chosen once when the body is built. With no records the empty view is returned and
        // listAdapter stays null, so refresh only updates the controls.
        if (CommanderPanel.getInstance().getRecords().size() > 0) {
            final com.belleria.framework.view.ListPanel view = ListViewFactory.newSizedView(PanelSize.MIDDLE);
            listAdapter = new ItemListAdapter(getOwner());
            view.getListView().setAdapter(listAdapter);
            return view.getRoot();
        } else {
            return emptyView;
        }
    }

    @Override
    public final void refresh() {
        refreshState();
        if (listAdapter != null) {
            listAdapter.reload();
            listAdapter.notifyDataSetChanged();
        }
    }
}
