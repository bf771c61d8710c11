/*
 * Popup that lists stratagems through a StratagemListAdapter sharing this dialog's CitySnapshot;
 * its footer shows the snapshot's count. Each constructor builds the adapter in one of its two
 * modes, creates the content, then calls refreshList, and onResume calls refreshList again.
 * selectOfficer passes an officer picked in the officer list to the adapter.
 */
package com.belleria.war2victory.game.ui.stratagem;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.game.logic.city.CitySnapshot;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.util.UiUtils;

/**
 * 兵书选择对话框
 * 
 */
public final class StratagemPickDialog extends ContentPopup {

	private int count;
	/**
	 * One snapshot is shared: the adapter refreshes it in reload, and count is read from it, so
	 * the footer matches the list.
	 */
	private CitySnapshot pool = new CitySnapshot();

	private StratagemListAdapter adapter;
	private TextView countView;

	public StratagemPickDialog(Context context, PopupView host,
			String libraryName, int libraryCapacity, int capacity) {
		super(context, host, false);
		// Mode 1 adapter: the two capacity values become current and max, and this dialog becomes
		// the adapter's host.
		this.adapter = new StratagemListAdapter(context, libraryName,
				libraryCapacity, capacity, pool, this);
		// Read once here; refreshList reads it again after the adapter has refreshed the snapshot.
		this.count = pool.getCount();

		setTitleRes(StringIds.stratagem_title);
		onCreateContentView();
		// refreshList writes countView, which only createFooter assigns, so createFooter must have run before
		// this call.
		refreshList();
	}

	public StratagemPickDialog(Context context, PopupView host,
			String scriptureName, int scriptureCount, int totalScriptureCount,
			String name, long time, boolean lock) {
		super(context, host, false);

		// Mode 0 adapter: name becomes the extra title text and lock becomes locked.
		this.adapter = new StratagemListAdapter(context, scriptureName,
				scriptureCount, totalScriptureCount, name, pool, time, this,
				lock);
		this.count = pool.getCount();

		setTitleRes(StringIds.stratagem_title);

		onCreateContentView();
		refreshList();
	}

	private void refreshList() {
		// reload must come before notifyDataSetChanged so the list redraws from the new items.
		// count is read after reload so it matches.
		adapter.reload();
		adapter.notifyDataSetChanged();

		count = pool.getCount();
		// 兵书数量
		String text = String.format(getContext().getText(StringIds.stratagem_count_format)
				.toString(), Integer.valueOf(count));
		// The count is put into its format string, the color tags are replaced, and the result is
		// parsed as HTML.
		countView.setText(Html.fromHtml(UiUtils.replaceColorTags(text)));
	}

	public final void selectOfficer(OfficerInfo officer) {
		if (adapter != null) {
			// The officer's key becomes the adapter's selectedId. The call is ignored while
			// adapter is null.
			adapter.select(officer, officer.key);
		}
	}

	@Override
	public View createFooter() {
		// 底部提示栏
		View bottomView = View.inflate(getContext(),
				LayoutIds.bottom_stratagem, null);
		countView = (TextView) bottomView.findViewById(ViewIds.tip_text);

		return bottomView;
	}

	@Override
	public void onResume() {
		// Reloads and redraws the list each time the dialog resumes, so the adapter's latest
		// officer selection is drawn again.
		refreshList();
	}

	@Override
	public void onHide() {

	}

	@Override
	public View createBody() {
		// 兵书列表面板
		ListPanel panel0 = ListPanel.create(PanelSize.MIDDLE);
		// Both constructors assign adapter before onCreateContentView, and the panel takes that
		// adapter.
		panel0.setAdapter(adapter);

		return panel0.getRoot();
	}
}
