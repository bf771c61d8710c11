/*
 * Shows the task list tab: entries from the protocol-25001 reply, a footer for bulk actions shown
 * only while something is selected, and per-second countdowns. Row and footer listeners send
 * requests with this panel as callback, and onResult routes each reply by protocol id. The state
 * field coordinates reloads: it is 1 after a 25003, 25004 or 15012 reply, 2 while a tick-triggered
 * reload is pending with ticks removed, and 0 otherwise. The 25001 reply acts only in states 1 and
 * 2. elapsedMillis is static: TaskAdapter reads it and TaskPanel also resets it.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.e.a.listing.IdListRequest;
import com.belleria.war2victory.e.a.listing.ItemEntry;
import com.belleria.war2victory.e.a.listing.ItemListReply;
import com.belleria.war2victory.e.a.listing.NameQuery;
import com.belleria.war2victory.net.model.ChoiceResponse;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.util.DialogHelper;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/** 任务一级页面 */
public final class TaskListPanel extends TabItem
                                 implements ProtocolCallback, Observer {

  /** 数量显示 */
  public TextView countText;
  /*任务列表*/
  ItemListReply taskInfo;

  private View emptyView;
  private ListView listView;
  TaskAdapter adapter;

  public Button selectAllButton;
  public Button submitButton, submitAllButton;
  
  private View rootView;
  private int state;

  /*已选的任务*/
  ArrayList selected = new ArrayList();
  /*累计毫秒*/
  public static int elapsedMillis = 0;

  /**
   * One listener is shared as the action of every result message, so confirming any message sends
   * a 25001 reload.
   */
  View.OnClickListener refreshListener = new RefreshClickListener(this);

  public TaskListPanel(Context ctx) {
    super(ctx, StringIds.task_list_title, (byte) 0);
    
    // taskInfo starts as the object createRequest(25001) returns; the state-1 reply fetches it
    // again, while state 2 keeps this reference.
    taskInfo =  (ItemListReply) NetworkManager.getInstance()//
        .createRequest(25001);
    // Resetting the shared counter makes countdowns start from the expire times in the current
    // list.
    elapsedMillis = 0;
    // Registers for ticks under TASK_LIST; update then runs on each tick until onDestroy deletes
    // this observer.
    TickScheduler.getInstance().registerObserver(StateCodes.TASK_LIST, this);
  }

  /*切换列表与空视图*/
  private void updateVisibility() {
    // Visibility follows taskInfo.total, while getCount uses the size of items.
    listView.setVisibility(taskInfo.total > 0 ? View.VISIBLE : View.GONE);
    emptyView.setVisibility(taskInfo.total > 0 ? View.GONE : View.VISIBLE);
  }

  /*生成底部导航*/
  @Override
  public View createSummaryView() {
    // rootView is kept so updateSelectionView can toggle it, so this must run before any check box
    // click reaches that method.
    rootView = View.inflate(context, LayoutIds2.task_list_footer, null);

    selectAllButton = (Button) rootView.findViewById(ViewIds.task_select_all);
    selectAllButton.setOnClickListener(new SelectAllClickListener(this));

    submitButton = (Button) rootView.findViewById(ViewIds.task_submit_selected);
    submitAllButton = (Button) rootView.findViewById(ViewIds.task_submit_all);

    submitButton.setOnClickListener(new SubmitSelectedClickListener(this));
    submitAllButton.setOnClickListener(new SubmitAllClickListener(this));

    // Starts hidden because the selection is empty until a row is checked.
    rootView.setVisibility(View.INVISIBLE);
    return rootView;
  }

  /*生成列表*/
  @Override
  public View createBodyView() {
    View v = View.inflate(context, LayoutIds2.task_list, null);

    emptyView = v.findViewById(ViewIds.task_list_empty);
    listView = (ListView) v.findViewById(ViewIds.task_list_view);
    adapter = new TaskAdapter(this);
    listView.setAdapter(adapter);

    countText = (TextView) v.findViewById(ViewIds.task_count);
    // The count comes from the object createRequest(1005) returns; no request is sent here.
    CityActionHandler value = (CityActionHandler) //
        NetworkManager.getInstance().createRequest(1005);
    countText.setText(value.total + "");

    // updateVisibility needs listView and emptyView, so it runs only after both are found.
    updateVisibility();
    return v;
  }

  @Override
  public void onResult(ProtocolRequest request) {
    int id = request.protocolId;
    // Detail reply: the new TaskPanel reads its data from the 25002 request object itself.
    if (id == 25002) {
      GameActivity.instance.hideLoadingOverlay();

      PopupView owner = getOwner();
      TaskPanel taskDetail = new TaskPanel(context, owner);
      taskDetail.showNow();
    } else if (id == 25003) {
      // State 1 arms the next 25001 reply to reload taskInfo; the message's action sends that
      // reload through refreshListener.
      state = 1;
      NameQuery text = (NameQuery) request;

      GameActivity.instance.hideLoadingOverlay();
      DialogHelper.showMessageWithAction(text.name, refreshListener);
    } else if (id == 25004) {
      state = 1;
      IdListRequest text = (IdListRequest) request;

      GameActivity.instance.hideLoadingOverlay();
      DialogHelper.showMessageWithAction(text.name, refreshListener);
    } else if (id == 15012) {
      // After a 15012 submit, the reload is sent at once instead of waiting for a message to be
      // confirmed.
      state = 1;
      NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{25001});
    } else if (id == 25001) {
      GameActivity.instance.hideLoadingOverlay();

      // In state 1, an empty reloaded list also sets state back to 0. Either way the timers
      // restart and the rows redraw.
      if (state == 1) {
        // Fetching createRequest(25001) again replaces taskInfo, and elapsedMillis returns to 0 so
        // the countdowns restart against the reloaded expire times.
        taskInfo = (ItemListReply) NetworkManager.getInstance().createRequest(25001);
        if (taskInfo.items.size() > 0) {
          elapsedMillis = 0;
          adapter.notifyDataSetChanged();
          updateVisibility();
        } else {
          elapsedMillis = 0;
          state = 0;
          adapter.notifyDataSetChanged();
          updateVisibility();
        }
      } else if (state == 2) {
        // State 2 came from update, which removed the tick observer before sending; registering
        // again here restarts the ticks, and state 0 lets update trigger again.
        state = 0;
        TickScheduler.getInstance().registerObserver(StateCodes.TASK_LIST, this);
        elapsedMillis = 0;
        adapter.notifyDataSetChanged();
        updateVisibility();
      }
    }
  }

  /** 根据已选任务显示或隐藏底部栏 */
  public void updateSelectionView() {
    // An empty selection hides the footer; any selection shows it.
    if (selected.size() <= 0) {
      rootView.setVisibility(View.INVISIBLE);
    } else {
      rootView.setVisibility(View.VISIBLE);
    }
  }

  /** 提交已选任务(15012) */
  public void submitSelected() {
    // An empty selection does nothing, so no overlay is shown without a request whose reply would
    // hide it.
    if (selected.size() > 0) {
      GameActivity.instance.showLoadingOverlay();

      // The ids sent are each selected entry's score in selection order; selecting entries with
      // scores 4 and then 9 sends {4, 9}.
      int[] id = new int[selected.size()];
      for (int i = 0; i < selected.size(); i++) {
        ItemEntry item = (ItemEntry) selected.get(i);
        id[i] = item.score;
      }

      ChoiceResponse request = (ChoiceResponse) NetworkManager.getInstance()
          .createRequest(15012);
      request.setIds(id);

      NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{15012});

      // The selection is cleared right after sending, before the reply arrives, and the footer is
      // hidden with it.
      selected.clear();
      updateSelectionView();
    }
  }

  /** 提交已选任务(25004) */
  public void submitAll() {
    // Works like submitSelected but sends protocol 25004, whose reply shows a message rather than
    // reloading at once.
    if (selected.size() > 0) {
      GameActivity.instance.showLoadingOverlay();

      int[] id = new int[selected.size()];
      for (int i = 0; i < selected.size(); i++) {
        ItemEntry item = (ItemEntry) selected.get(i);
        id[i] = item.score;
      }

      IdListRequest request = (IdListRequest) NetworkManager.getInstance()
          .createRequest(25004);
      request.setIds(id);

      NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{25004});

      selected.clear();
      updateSelectionView();
    }
  }

  @Override
  public void refresh() {

  }

  @Override
  public void onDestroy() {
    // Removing this panel from the scheduler stops update after the tab is destroyed.
    TickScheduler.getInstance().deleteObserver(this);
  }

  @Override
  public void update(Observable observable, Object data) {
    // Ticks before createBodyView has built the adapter are ignored, so elapsedMillis starts
    // counting only once the list exists.
    if (adapter != null) {
      elapsedMillis += 1000;// 累计时间

      // The counter keeps advancing while the tab is disabled; only the expiry check and the
      // redraw wait.
      if (isEnabled()) {
        // In state 2 a reload is already pending, so no second 25001 is sent.
        if (state != 2) {
          int count = taskInfo.items.size();

          for (int i = 0; i < count; i++) {
            ItemEntry e = (ItemEntry) taskInfo.items.get(i);
            int millis = (int) (e.expireTime - elapsedMillis);

            // Only a first-stage entry whose time has run out triggers a reload. For example,
            // expireTime 3000 triggers on the third tick after a reset, when elapsedMillis reaches
            // 3000.
            if (e.stars == 1 && millis <= 0) {// only first
              state = 2;

              NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{25001});
              // Ticks stop until the state-2 reply registers this panel again, and break keeps
              // this to a single request.
              TickScheduler.getInstance().removeObserver(StateCodes.TASK_LIST);

              break;
            }
          }
        }
        // Rows redraw on each enabled tick so the countdown text advances.
        adapter.notifyDataSetChanged();
      }
    }
  }
}
