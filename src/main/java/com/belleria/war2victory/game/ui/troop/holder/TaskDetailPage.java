/*
 * Tab page showing one task's details from the 22002 mission map. onLoaded stores the task id in
 * the 22002 request's count field and sends it with this page as the callback; onResult then
 * builds the detail view once, from the mission's condition title and content plus a part chosen
 * by the task type: a text list for type 1, a reward list for types 3 and 4, and for type 2 an
 * action button placed in the summary frame. taskData, taskId and adapterMg are package-private
 * for the listeners and handlers in this package.
 */
package com.belleria.war2victory.game.ui.troop.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.net.message.Mission;
import com.belleria.war2victory.net.message.MissionMapResponse;
import com.belleria.war2victory.net.message.TextItem;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.game.ui.popup.LoadingPanel;
import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;

import java.util.List;

public final class TaskDetailPage extends LoadingPanel {

	/**
	 * Set from the 22002 reply in onResult and null before that, so createListView and
	 * ActionButtonListener depend on onResult having run.
	 */
	Mission taskData;
	
	int taskId;
	int kind;
	
	private View rootView;
	private TextView titleView2;
	private TextView descView;
	private FrameLayout contentFrame;
	/** The target or bonus list of a type 3 or 4 task; SubmitResultHandler refreshes it. */
	RewardListAdapter adapterMg;

	
	/**
	 * @param context 该弹框的上下文
	 * @param title 标题
	 * @param tabId 该标签的id,标签的最开始是通过网络从服务器获取的，包括任务的id和名称
	 */
	public TaskDetailPage(Context context, String title, int tabId) {
		super(context, true);
		this.taskId = tabId;
		setTitleText(title);
		// Must come before the page is first built, because TabItem reads the highlight flag only
		// at that point.
		markHighlighted();
	}
	
	private View createListView(int mode) {
		adapterMg = new RewardListAdapter(context, mode,
				new OptionSelectListener(this), taskData.id);
		ListPanel panel = new ListPanel(PanelSize.LARGE);
		panel.setAdapter(adapterMg);
		return panel.getRoot();
	}

	@Override
	public View createSummaryView() {
		// The frame starts empty; for a type 2 task onResult later adds the action button to it.
		contentFrame = new FrameLayout(context);
		return contentFrame;
	}
		
	@Override
	public void onResult(ProtocolRequest request) {
		
		if (request.protocolId == 22002) {
			// Only the first 22002 reply builds the view; any later 22002 reply delivered here
			// leaves the built view as it is.
			if (rootView != null) {
				return;
			}
			hideLoading();
			MissionMapResponse response = (MissionMapResponse) NetworkManager
					.getInstance().createRequest(22002);
			/// 从服务器返回的任务信息的map中取得目标任务的任务数据
			taskData = response.getMission(taskId);
			
			/// 声明弹框，其中包括任务明细
			rootView = View.inflate(context, LayoutIds2.missionDetail, null);
			titleView2 = (TextView) rootView.findViewById(ViewIds.missionTitle);
			descView = (TextView) rootView.findViewById(ViewIds.missionDescription);
			titleView2.setText(taskData.condition.getTitle());
			descView.setText(taskData.condition.getContent());
			LinearLayout contentPanel = (LinearLayout) rootView
			.findViewById(ViewIds.missionContent);
			View detailView = null;
			/// switch for the type of this tab
			switch (taskData.type) {

			case 1:{
				detailView = View.inflate(context,LayoutIds2.missionTextList, null);
				ViewGroup itemPanel = (ViewGroup) detailView.findViewById(ViewIds.missionTextContainer);
				List texts = taskData.reward.getItems();
				for (int i = 0; i < texts.size(); i++) {
					TextView textItem = (TextView) View.inflate(context, LayoutIds2.missionTextLine, null);
					textItem.setText(((TextItem) (texts.get(i))).text);
					itemPanel.addView(textItem);
				}/// end for
				TextView textItem2 = (TextView) detailView.findViewById(ViewIds.missionTextSummary);
				textItem2.setText(taskData.reward.getTag());
				break;
			}
			
			case 3: {
				detailView = createListView(3);
				break;
			}
			
			case 4: {
				detailView = createListView(4);
				break;
			}
			}/// end switch
			
			// Types without a detail part, such as 2, hide the content panel.
			if (detailView == null) {
				contentPanel.setVisibility(View.GONE);
			} else {
				contentPanel.addView(detailView);
			}/// end if
			setContent(rootView); 
			
			if (taskData.type == 2) {
				View view = View.inflate(context, LayoutIds2.missionAction,
						null);
				Button actionBtn = (Button) view.findViewById(ViewIds.missionActionButton);
				actionBtn.setOnClickListener(new ActionButtonListener(this));
				// Only flags -20 and -21 get a labelled button; any other flag returns before the
				// button is added, so the summary frame stays empty.
				if (taskData.flag == -20) {
					actionBtn.setText(StringIds.missionComplete);
				} else if (taskData.flag == -21) {
					actionBtn.setText(StringIds.missionProceed);
				} else {
					return;
				}
				// 处理控制提交按钮的显示
				contentFrame.addView(view, new ViewGroup.LayoutParams(-1, -1));
			}
		}/// end if
	}/// end method onResult(ProtocolRequest request)

	/**
	 * The task id goes into the request's count field before sending, in the same way as the
	 * refresh that SubmitResultHandler sends.
	 */
	public @Override void onLoaded() {
		((MissionMapResponse) NetworkManager.getInstance().createRequest(
				22002)).count = this.taskId;
		NetworkManager.getInstance().sendByIdsFlagged(
				false,
				this,
				new int[] { 22002 });
	}
	
}
