/*
 * Appointment tab made of two views: a summary with a confirm button and a body list of five stat
 * rows from StatsAdapter. The panel is the network callback for the confirm flow. When response
 * 2026 arrives it hides the loading overlay and opens an AllocationPanel on itself.
 */
package com.belleria.war2victory.game.ui.officer;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class OfficerPanel2 extends TabItem implements
		ProtocolCallback {

	/**
	 * Stays null until createBodyView runs, which is why refresh checks for null before notifying.
	 */
	private BaseAdapter adapter;

	public PopupView callback;

	public OfficerPanel2(Context context, final PopupView callback) {
		super(context, StringIds.appointment_tab_title);
		this.callback = callback;
	}

	@Override
	public final View createSummaryView() {
		final RelativeLayout view = (RelativeLayout) View.inflate(this.context,
				LayoutIds2.appointment_summary, null);
		final Button buttonConfirm = (Button) view
				.findViewById(ViewIds.confirm_button);
		buttonConfirm.setText(StringIds.confirm_button_text);
		// The listener holds this panel so the requests it sends report back to onResult.
		buttonConfirm.setOnClickListener(new ConfirmClickListener2(this));
		return view;
	}

	@Override
	public final void onResult(final ProtocolRequest resp) {
		final int protocolId = resp.protocolId;
		// Only protocol 2026 is handled. Results for any other id, such as 1005 sent alongside it,
		// are ignored here.
		switch (protocolId) {
		case 2026:
			GameActivity.instance.hideLoadingOverlay();
			AllocationPanel dlg = new AllocationPanel(
					this.context, this);
			dlg.showNow();
			break;
		}
	}

	@Override
	public final View createBodyView() {
		// A new StatsAdapter is made each time the body is created, and refresh notifies the
		// latest one.
		this.adapter = new StatsAdapter(this, this.context);
		final ListPanel panel = ListPanel.create(PanelSize.MIDDLE);
		panel.setAdapter(this.adapter);
		return panel.getRoot();
	}

	public final void update() {
	}
	
	@Override
	public final void refresh() {
		// StatsAdapter reads the 14021 response again on every getView, so a notify is enough to
		// show fresh values.
		if (this.adapter != null) {
			this.adapter.notifyDataSetChanged();
		}
	}
}
