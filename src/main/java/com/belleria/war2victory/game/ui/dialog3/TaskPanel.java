/*
 * Shows one task's detail from the protocol-25002 request object: description and icon on the
 * left, and stage, name, sub-entries and a countdown on the right. The footer's accept button
 * sends 25005. A successful 25005 reply sets stateCode to 1 and requests 15002, 25001 and 25002.
 * The following 25002 reply then focuses the map tile, goes back and shows a notice. For a stage-1
 * task, createFooter and onResume register this panel for TASK_DETAIL ticks, and onHide removes
 * it.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.e.a.battle.BattleDetail;
import com.belleria.war2victory.e.a.battle.BattleRoundSummary;
import com.belleria.war2victory.e.a.listing.DetailReply;
import com.belleria.war2victory.e.a.listing.SubEntry;
import com.belleria.war2victory.e.a.listing.ValueRequest;
import com.belleria.war2victory.game.task.TaskManager;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.events.IntelligenceDetailPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/** 任务二级页面 */
public final class TaskPanel extends TwinPanelWindow
                             implements ProtocolCallback, Observer {

  private ImageView iconImage;
  private TextView descText;

  private TextView statusText;
  private TextView nameText;
  private TextView timeText;

  private LinearLayout itemContainer;
  private LinearLayout emptyView;

  private Button acceptButton;
  private Button cancelButton;

  /*任务详细信息*/
  final DetailReply info =
      (DetailReply) NetworkManager.getInstance().createRequest(25002);
  /*状态码,1-已接受*/
  private int stateCode;
  /*倒计时*/
  private int remainingSeconds;

  /**
   * info is filled by its initializer before this body runs, so the title can use it;
   * onCreateContentView then builds the views that read info.
   */
  public TaskPanel(Context ctx, PopupView owner) {
    super(ctx, owner);

    // For example, description D, itemId 12, quantity 34 and currency 5 give the title
    // D[12,34](5).
    String text =
        info.description + "[" + info.itemId + "," + info.quantity + "]("
            + (int) info.currency + ")";

    setTitle(text);
    onCreateContentView();
  }

  private void bindData() {
    // expireTime is divided by 1000 and truncated, so 90500 becomes 90 seconds.
    remainingSeconds = (int) (info.expireTime / 1000L);

    // Flag values other than 1 or 2 leave the status text as it was.
    if (info.flag == 1) {
      statusText.setText(StringIds.task_stage_first);
    } else if (info.flag == 2) {
      statusText.setText(StringIds.task_stage_second);
    }

    nameText.setText(info.title);

    // Old sub-entry rows are removed first so that a rebind from onResume does not duplicate them.
    itemContainer.removeAllViews();

    ArrayList datas = info.entries;
    int count = datas.size();
    if (count > 0) {
      // The panel held in emptyView is shown only when there is at least one sub-entry.
      emptyView.setVisibility(View.VISIBLE);
      for (int i = 0; i < count; i++) {
        SubEntry item = (SubEntry) datas.get(i);

        // Each EntryHolder builds its own row view for one SubEntry, and that view is appended in
        // list order.
        EntryHolder holder = new EntryHolder(this, item);
        itemContainer.addView(holder.rootView);
      }
    } else {
      emptyView.setVisibility(View.GONE);
    }
  }

  @Override
  protected View createLeftView() {
    Context ctx = getContext();
    LayoutInflater inflater = LayoutInflater.from(ctx);
    View leftView = inflater.inflate(LayoutIds2.task_detail_left, null);

    iconImage = (ImageView) leftView.findViewById(ViewIds.task_detail_icon);
    descText = (TextView) leftView.findViewById(ViewIds.task_detail_desc);

    // The icon is chosen by info.status.
    ImageLoader.showImageById(info.status, ImageCategory.nuclear, iconImage);
    descText.setText(info.description);
    return leftView;
  }

  @Override
  protected View createRightView() {
    Context ctx = getContext();
    View rightView = View.inflate(ctx, LayoutIds2.task_detail_right, null);

    statusText = (TextView) rightView.findViewById(ViewIds.task_detail_status);
    timeText = (TextView) rightView.findViewById(ViewIds.task_detail_time);
    nameText = (TextView) rightView.findViewById(ViewIds.task_detail_name);
    itemContainer = (LinearLayout) rightView.findViewById(ViewIds.task_detail_entries);
    emptyView = (LinearLayout) rightView.findViewById(ViewIds.task_detail_entries_panel);

    // bindData writes to the right-side views found just above, so it must run after them.
    bindData();

    return rightView;
  }

  /**
   * 控件构建完成开始倒计时
   */
  private void startCountdown() {
    // Both footer buttons are shown for every flag; only the countdown depends on the flag.
    acceptButton.setVisibility(View.VISIBLE);
    cancelButton.setVisibility(View.VISIBLE);

    if (info.flag == 1) {
      // Only a stage-1 task counts down, and its seconds are reset from expireTime each time this
      // runs.
      remainingSeconds = (int) (info.expireTime / 1000L);
      TickScheduler.getInstance().registerObserver(StateCodes.TASK_DETAIL, this);
    }

    int count = info.count;
  }

  @Override
  public View createFooter() {
    Context ctx = getContext();
    ViewGroup v = (ViewGroup) View.inflate(ctx, LayoutIds2.task_detail_footer, null);

    acceptButton = (Button) v.findViewById(ViewIds.task_detail_accept);
    acceptButton.setOnClickListener(new TaskPanelClickListener(this));

    cancelButton = (Button) v.findViewById(ViewIds.task_detail_cancel);
    cancelButton.setOnClickListener(new TaskPanelInfoClickListener(this));

    // startCountdown uses both buttons, so it runs only after they are found.
    startCountdown();

    return v;
  }

  @Override
  public void onResult(ProtocolRequest request) {
    int id = request.protocolId;
    if (id == 25002) {
      // 隐藏转圈
      GameActivity.instance.hideLoadingOverlay();

      // 重置计时
      TaskListPanel.elapsedMillis = 0;

      // Acts only after a successful 25005 reply has set stateCode to 1.
      if (stateCode == 1) {
        GameActivity.instance.getGameState().getPanel()
            .focusTile(info.itemId, info.quantity);
        backTo(2);

        Context ctx = getContext();
        PopupManager.show(new TextPopup(ctx, StringIds.task_accepted));
      }
    } else if (id == 25005) {
      ValueRequest w = (ValueRequest) request;

      // On failure the overlay is hidden here and the reply's message is shown; on success the
      // overlay stays up until the 25002 reply hides it.
      if (w.stateCode == 1) {
        stateCode = 1;

        // Sending 25002 with this panel as callback is what leads back to the 25002 branch above.
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{15002, 25001, 25002});// 主动刷新任务列表
      } else {
        GameActivity.instance.hideLoadingOverlay();

        Context ctx = getContext();
        PopupManager.show(new TextPopup(ctx, request.message));
      }
    } else if (id == 19008) {
      BattleRoundSummary info = (BattleRoundSummary) request;

      GameActivity activity = GameActivity.instance;
      activity.hideLoadingOverlay();

      if (info.stateCode == 1 //
          && activity.getCurrentScene().getType() != 3) {
        // The record is looked up by the roundId of the object createRequest(19002) returns, not
        // from this 19008 reply.
        BattleDetail detail = (BattleDetail)//
            NetworkManager.getInstance().createRequest(19002);

        AlertRecord record = TaskManager.getInstance()//
            .findTaskById(detail.roundId);
        IntelligenceDetailPanel dialog = //
            new IntelligenceDetailPanel(//
                GameActivity.instance, this, record, 2);
        dialog.showNow();
      }
    }
  }

  @Override
  public void onResume() {
    // Rebinds so the current info is shown, then restarts the countdown from expireTime.
    bindData();
    startCountdown();
  }

  @Override
  public void onHide() {
    // Deleting the observer stops update from writing to timeText while the panel is hidden.
    TickScheduler.getInstance().deleteObserver(this);
  }

  

  @Override
  public void update(Observable observable, Object data) {
    // Counts down one second per tick and holds at zero, so 1 becomes 0 and then stays 0.
    remainingSeconds--;

    if (remainingSeconds < 0) {
      remainingSeconds = 0;
    }

    timeText.setText(UiUtils.formatSeconds(remainingSeconds));
  }
}
