/*
 * A tab page that lists rows through a CachingAdapter inside a PullPagedView, with a cost summary
 * above them. createSummaryView and createBodyView build the two parts and must run before
 * refresh, which uses the views they create. The summary multiplies cost by count for each army
 * type in the 3006 message and adds the results. It is hidden when the panel has no target or the
 * target's item id is 14 or 25. Outside code sets the static needsRefresh flag, and the next
 * refresh reloads the pager and recomputes the summary; tapping a row opens a TroopDetailPanel for
 * that position.
 */
package com.belleria.war2victory.game.ui.panel;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.army.RequestMessage3006;
import com.belleria.war2victory.net.message.army.ArmyTypeInfo;

public final class RecruitDialog extends TabItem implements AdapterView.OnItemClickListener {

	/**
	 * Set it to ask for one reload. refresh clears it before reloading, so each set causes a
	 * single refresh.
	 */
	public static boolean needsRefresh;
	static {
		needsRefresh = false;
	}

	public RecruitDialog(TrainingQueuePanel a_dialog) {
		super(a_dialog.getContext(), false);
		setTitleRes(StringIds.fL);
		this.owner6 = a_dialog;
		// Filled by CachingAdapter.getItemView and keyed by row position.
		this.viewCache = new SparseArray();
	}

	public CachingAdapter adapter;
	private final TrainingQueuePanel owner6;
	private PullPagedView dialog;
	private ViewGroup contentView;
	SparseArray viewCache;
	private TextView costText;

	// Shows the total cost of the queued troops, except for target kinds 14 and 25.
	private void updateCost() {
		// With no target, the summary is hidden and the title is left as it was.
		if (this.owner6.target == null) {
			this.contentView.setVisibility(View.GONE);
			return;
		}
		if (this.owner6.target.data.itemId == 14 || this.owner6.target.data.itemId == 25) {
			this.setTitleRes(StringIds.fL);
			this.contentView.setVisibility(View.GONE);
		} else {
			this.setTitleRes(StringIds.fM);
			this.contentView.setVisibility(View.VISIBLE);
			RequestMessage3006 request = (RequestMessage3006) NetworkManager.getInstance().createRequest(3006);
			int count = request.armyTypes.size();
			long total = 0L;
			for (int i = 0; i < count; i++) {
				ArmyTypeInfo troop = request.armyTypeById(((Integer) request.armyTypes.get(i)).intValue());
				int qty = troop.armyCount;
				// Example: two types with cost 50 × 3 and 20 × 10 give a total of 350.
				total += troop.armyCost * qty;
			}
			// The second figure is the target's count scaled by 10000, so count 3 shows 30000.
			long first = this.owner6.target.data.count * 10000;
			// The StringIds.eq text receives the total first and the scaled count second.
			String msg = String.format(this.context.getText(StringIds.eq).toString(),
					Long.toString(total),
					Long.toString(first));
			this.costText.setText(msg);
		}
	}

	@Override
	public final View createSummaryView() {
		this.contentView = (ViewGroup) View.inflate(this.context, LayoutIds2.eC, null);
		this.costText = (TextView) this.contentView.findViewById(ViewIds.kW);
		this.updateCost();
		return this.contentView;
	}

	public final void openDetail(int value) {
		// Builds the detail panel for the given position against the owner's current target and
		// shows it right away.
		TroopDetailPanel dialog = new TroopDetailPanel(context, owner6);
		dialog.showTarget(value, owner6.target);
		dialog.showNow();
	}

	@Override
	public final View createBodyView() {
		this.adapter = new CachingAdapter(this, this.owner6);
		this.dialog = new PullPagedView(GameActivity.instance, this.adapter);
		// Starts the pager at a page number equal to the adapter's count, then marks the pull
		// refresh as done.
		this.dialog.setCurrentPage(this.adapter.getCount());
		this.dialog.pullPager.onRefreshComplete();
		return this.dialog.getRootView();
	}

	@Override
	public final void refresh() {
		if (RecruitDialog.needsRefresh) {
			RecruitDialog.needsRefresh = false;
			// dialog is assigned in createBodyView, so that must already have run.
			this.dialog.refresh();
			this.updateCost();
		}
	}

	public final View getCachedView() {
		// Gives null when the adapter has not yet built the row at position 0.
		return (View) this.viewCache.get(0);
	}

	@Override
	public final void onItemClick(AdapterView a_data, View a_pos, int a_arg, long a_type) {
		// a_arg is the clicked position; it becomes the value passed to openDetail.
		this.openDetail(a_arg);
	}
}
