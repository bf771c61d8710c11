/*
 * Popup without a footer that lists the 959 task data and reports a choice through a
 * ResultCallback. onResult runs a two-step exchange: a 14035 reply with state code 1 sends 14034.
 * A 14034 reply with state code 1 passes selected to the callback, closes the popup, hides the
 * loading overlay and shows a done message. Replies with any other state code leave the popup and
 * the overlay as they are. The rows come from RecordAdapter2, which is given this dialog.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.TaskConfig;
import com.belleria.war2victory.net.packet.TaskSelection;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.march.ResultCallback;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

public final class TaskListDialog extends ContentPopup implements ProtocolCallback
{
	private final ResultCallback callback;
	/**
	 * Passed to the callback when 14034 succeeds, holding whatever was assigned to it by then.
	 */
	TaskSelection selected;
	final TaskConfig config; // 协议 959 的数据
	final long itemId;
	final int count;

	public TaskListDialog(Context context,
	                             RecruitView parent,
	                                 ResultCallback callbacl,
	                                 long g, int tranCount)
	{
		super(context,parent);
		this.callback = callbacl;
		this.itemId = g;
		this.count = tranCount;

		this.config = (TaskConfig) NetworkManager.getInstance().createRequest(959);

		setTitleRes(StringIds.taskListTitle);
		// callback, itemId, count and config are assigned before this call, because the content
		// built here may read them.
		onCreateContentView();
	}

	@Override
	public void onResult(ProtocolRequest req)
	{
		if (req.protocolId == 14035)
		{
			if (req.stateCode == 1)
			{
				// 成功后再请求 14034
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 14034 });
			}
		}
		else if (req.protocolId == 14034)
		{
			if (req.stateCode == 1)
			{
				callback.onResult(selected);
				onClose();

				// 隐藏进度条
				GameActivity.instance.hideLoadingOverlay();
				String message = getContext().getString(StringIds.taskDoneMessage);
				PopupManager.show(new TextPopup(getContext(), message));
			}
		}
	}

	@Override
	public View createFooter()
	{
		return null;
	}

	@Override
	public void onResume()
	{

	}

	@Override
	public View createBody()
	{
		LinearLayout root = (LinearLayout) View.inflate(getContext(), LayoutIds2.listContainer, null);
		ListView listView = (ListView) root.findViewById(ViewIds.listView);
		listView.setBackgroundColor(getContext().getResources().getColor(ColorIds.listBackground));
		// 0x00000000 is fully transparent, so the cache hint, selector and divider draw nothing
		// and the list background shows through; divider height 0 also removes the gap between
		// rows.
		listView.setCacheColorHint(0x00000000);
		listView.setDividerHeight(0);
		listView.setSelector(new ColorDrawable(0x00000000));
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setDivider(new ColorDrawable(0x00000000));
		listView.setScrollbarFadingEnabled(false);
		listView.setAdapter(new RecordAdapter2(this));
		return root;
	}

	@Override
	public void onHide()
	{

	}
}
