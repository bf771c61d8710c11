/*
 * Lists the officers from the 15006 cache with check boxes and three buttons: two start a batch
 * task in mode 0 or 1 over the checked ids, and the third checks every row. Checked ids live in
 * selectedIds, which the adapter and listeners share and which refresh clears. The panel observes
 * the tick scheduler, and each tick adds 1000 to elapsedMillis and redraws the list. The adapter
 * adds that counter to timed states so their shown times advance.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public final class MultiSelectPanel extends TabItem implements ProtocolCallback, Observer {

	/**
	 * Static, so every panel shares one counter and each new panel resets it to 0.
	 */
	public static int elapsedMillis;

	final OfficerListAdapter adapter;
	final ArrayList selectedIds;

	private Button modeZeroButton;
	private Button modeOneButton;
	private Button selectAllButton;
	private ListView listView;
	private ListPanel dialog;

	public MultiSelectPanel(Context context) {
		super(context, StringIds.multi_select_title);

		this.selectedIds = new ArrayList();
		this.adapter = new OfficerListAdapter(this);
		this.elapsedMillis = 0;

		// The panel keeps receiving ticks until unregister is called.
		TickScheduler.getInstance().registerObserver(StateCodes.TIMER_TICK, this);
	}

	@Override
	public final View createSummaryView() {
		RelativeLayout layout = (RelativeLayout)View.inflate(this.context, LayoutIds2.multi_select_bar, null);
		this.modeZeroButton = (Button)layout.findViewById(ViewIds.mode_zero_button);
		this.modeOneButton = (Button)layout.findViewById(ViewIds.mode_one_button);
		this.selectAllButton = (Button)layout.findViewById(ViewIds.select_all_button);
		this.modeZeroButton.setOnClickListener(new ModeZeroClickListener(this));
		this.modeOneButton.setOnClickListener(new ModeOneClickListener(this));
		this.selectAllButton.setOnClickListener(new SelectAllClickListener(this));
		return layout;
	}

	@Override
	public final View createBodyView() {
	    this.dialog = ListPanel.create(com.belleria.framework.view.PanelSize.MIDDLE);
	    this.dialog.setEmptyMessage(GameActivity.instance.getString(StringIds.multi_select_empty_line1) + "\n" + GameActivity.instance.getString(StringIds.multi_select_empty_line2));
		this.listView = this.dialog.setAdapter(this.adapter);
		return this.dialog.getRoot();
	}

	@Override
	public final void onResult(ProtocolRequest call) {

	}

	@Override
	public final void refresh() {
		this.selectedIds.clear();
		// The dialog is created in createBodyView; before that there is no list to reload.
		if (this.dialog != null) {
		    adapter.reload();
            this.dialog.refresh();
		}
	}

	public final void unregister() {
		TickScheduler.getInstance().deleteObserver(this);
	}

	// 每次通知累计1000毫秒
	@Override
	public final void update(Observable observable, Object data) {
		this.elapsedMillis += 1000;
		// Redraws so rows in a timed state show the advanced time.
		if (this.dialog != null) {
			this.dialog.refresh();
		}
	}
}
