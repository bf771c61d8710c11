/*
 * Popup listing servers to pick from, with a header naming the current server and no footer.
 * createBody inflates the layout, wraps a ServerListAdapter in a ListPanel and routes taps to
 * ServerItemClick. onResume rewrites the header from GlobalConfig.sessionToken and tells the
 * adapter to redraw, so after a switch the highlighted row follows GlobalConfig.CONNECT_COUNT.
 */
package com.belleria.war2victory.game.ui.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.GlobalConfig;

public final class ServerListView extends ContentPopup {
	/**
	 * Kept so onResume can reach the adapter; assigned in createBody.
	 */
	private ListView serverList;
	private TextView titleText2;

	public ServerListView(final Context context, PopupView parent_) {
		super(context, parent_, false);
		setTitleRes(StringIds.server_list_title);
		onCreateContentView();
	}

	@Override
	public final void onResume() {
		// The header is the localized label followed directly by sessionToken, which
		// ServerItemClick sets to the chosen server's name.
		titleText2.setText(GameActivity.instance.getText(StringIds.current_server_label) + GlobalConfig.sessionToken);
		((BaseAdapter) serverList.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public final View createBody() {
		final View container = View.inflate(GameActivity.instance, LayoutIds2.server_list, null);	
		titleText2 = (TextView)container.findViewById(ViewIds.current_server_text);
		titleText2.setText(GameActivity.instance.getText(StringIds.current_server_label) + GlobalConfig.sessionToken);
		// Create a list view.
		final LinearLayout listContainer = (LinearLayout)container.findViewById(ViewIds.server_list_container);
		final ListPanel listPanel = new ListPanel(PanelSize.LARGE);

		// setAdapter returns the ListView the panel built, which is kept for onResume and given
		// the tap listener.
		serverList = listPanel.setAdapter(new ServerListAdapter(this));
		serverList.setOnItemClickListener(new ServerItemClick(this));

		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the list spans the
		// container and grows with its rows.
		listContainer.addView(listPanel.getRoot(), new ViewGroup.LayoutParams(-1,-2));
		return container;
	}

	@Override
	public final void onHide() {
	}

	@Override
	public final View createFooter() {
		return null;
	}
}
