/*
 * Builds the main intelligence panel from two parts. The first is a bar of four buttons, each
 * wired to its own open listener that holds this panel. The second is a body that is either a list
 * of current tasks or an empty-state message. In the list case the ListView is kept, so refresh
 * can reload its ItemListAdapter and redraw it.
 */
package com.belleria.war2victory.game.ui.events;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.task.TaskManager;
import com.belleria.war2victory.game.ui.ListViewFactory;

/**
 * 主情报面板，显示当前情报列表与情报入口按钮。
 */
public final class MainPanel extends BaseIntelligencePanel {
	/**
	 * Stays null when the body was built in the empty state, which makes refresh do nothing.
	 */
	private ListView list;

	public MainPanel(Context context, int layout) {
		super(context, layout);
	}

	/**
	 * 创建四个情报按钮条。
	 */
	public final View createSummaryView() {
		RelativeLayout root = (RelativeLayout) View.inflate(context,
				LayoutIds2.intelButtonBar, null);
		Button tab1 = (Button) root.findViewById(ViewIds.firstTabButton);
		tab1.setOnClickListener(new OpenActionListener(this));
		Button tab2 = (Button) root.findViewById(ViewIds.secondTabButton);
		tab2.setOnClickListener(new OpenSecondActionListener(this));
		Button tab3 = (Button) root.findViewById(ViewIds.thirdTabButton);
		tab3.setOnClickListener(new OpenThirdActionListener(this));
		Button tab4 = (Button) root.findViewById(ViewIds.fourthTabButton);
		tab4.setOnClickListener(new OpenFourthActionListener(this));
		return root;
	}

	/**
	 * 创建当前情报列表或空状态文本。
	 */
	public final View createBodyView() {
		View body;
		// The choice between list and empty message is made only when the body is built, from
		// TaskManager's task count at that moment.
		if (TaskManager.getInstance().getTasks().size() > 0) {
			ListPanel panel = ListViewFactory
					.newSizedView(PanelSize.MIDDLE);
			list = panel.getListView();
			list.setAdapter(new ItemListAdapter(this));
			// A zero divider height removes the gaps between rows.
			list.setDividerHeight(0);
			body = panel.getRoot();
		} else {
			body = View.inflate(context, LayoutIds2.emptyBody, null);
			TextView msg = (TextView) body
					.findViewById(ViewIds.emptyMessage);
			msg.setText(StringIds.noTaskText);
		}
		return body;
	}

	/**
	 * 刷新当前情报列表。
	 */
	public final void refresh() {
		if (list != null) {
			ItemListAdapter adapter = (ItemListAdapter) list.getAdapter();
			// The data is reloaded before notifyDataSetChanged, so the redraw sees the new list.
			adapter.refresh();
			adapter.notifyDataSetChanged();
		}
	}
}
