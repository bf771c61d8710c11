/*
 * Feeds the task list view from the panel's taskInfo items and draws each row with icon, title,
 * stage, countdown and check box. Rows are recycled through a ViewHolder stored as the view's tag,
 * so each bind must reset what differs per item. Each bind attaches fresh click listeners bound to
 * the current item. Check state is read from the panel's selected list, not kept in the view.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.e.a.listing.ItemEntry;
import com.belleria.war2victory.util.UiUtils;

/** 任务列表-数据适配器 */
final class TaskAdapter extends BaseAdapter {

  /**
   * Panel whose taskInfo, selected list and context every method reads; the adapter keeps no data
   * of its own.
   */
  final TaskListPanel owner;

  TaskAdapter(TaskListPanel panel) {
    owner = panel;
  }

  @Override
  public int getCount() {
    return owner.taskInfo.items.size();
  }

  @Override
  public Object getItem(int position) {
    return owner.taskInfo.items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Position doubles as the id, so an id names a different entry once taskInfo is replaced.
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    ViewHolder holder;

    // Only a new row is inflated and has its child views looked up; a recycled view brings its
    // holder back through getTag.
    if (view == null) {
      holder = new ViewHolder(this);

      view = View.inflate(owner.context, LayoutIds2.task_list_item, null);

      holder.checkBox = (CheckBox) view.findViewById(ViewIds.task_item_check);
      holder.iconImage = (ImageView) view.findViewById(ViewIds.task_item_icon);
      holder.titleText = (TextView) view.findViewById(ViewIds.task_item_title);
      holder.stateText = (TextView) view.findViewById(ViewIds.task_item_state);
      holder.timeText = (TextView) view.findViewById(ViewIds.task_item_time);
      holder.actionButton = (ImageButton) view.findViewById(ViewIds.task_item_action);

      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }

    // 任务图标
    ItemEntry item = (ItemEntry) owner.taskInfo.items.get(position);
    // The icon is chosen by the entry's rank field.
    ImageLoader.showImageById(item.rank, ImageCategory.nuclear, holder.iconImage);

    // 任务名称
    String name =
        item.label + "[" + item.power + "," + item.cost + "]("
            + (int) item.tier + ")";
    // Title is label, then power and cost in brackets and tier cast to int in parentheses; for
    // example label A, power 3, cost 7 and tier 2 give A[3,7](2).
    holder.titleText.setText(name);

    // 任务阶段
    holder.actionButton.setVisibility(View.INVISIBLE);

    // The button was hidden just above, so a recycled row from a stage 1 or 2 item does not keep a
    // visible button for any other stars value.
    if (item.stars == 1) {// 第一阶段
      holder.stateText.setText(StringIds.task_stage_first);

      holder.actionButton.setVisibility(View.VISIBLE);
      holder.actionButton.setBackgroundResource(DrawableIds.task_action_first);
      holder.actionButton.setOnClickListener(//
          new ItemFirstActionClickListener(this, item));
    } else if (item.stars == 2) {// 第二阶段
      holder.stateText.setText(StringIds.task_stage_second);
      holder.actionButton.setVisibility(View.VISIBLE);
      holder.actionButton.setBackgroundResource(DrawableIds.task_action_second);
      holder.actionButton.setOnClickListener(//
          new ItemSecondActionClickListener(this, item));
    }

    // 时间
    int millis = (int) (item.expireTime - TaskListPanel.elapsedMillis);

    // Remaining time is expireTime minus the shared elapsedMillis, which the panel's tick raises
    // by 1000. For example, expireTime 65000 with elapsedMillis 5000 leaves 60000 ms, shown
    // through formatSeconds(60); zero or less shows 00:00:00.
    if (millis > 0) {
      String timeText = UiUtils.formatSeconds(millis / 1000).toString();
      holder.timeText.setText(String.valueOf(timeText));
    } else {
      holder.timeText.setText("00:00:00");
    }

    // 选择框状态
    boolean checked = owner.selected.contains(item);
    // setChecked does not fire the click listener, so restoring state on a recycled row leaves the
    // selection list untouched.
    holder.checkBox.setChecked(checked);

    // A new listener per bind ties the box to the item now shown, replacing the one from the row's
    // previous item.
    holder.checkBox.setOnClickListener(//
        new ItemCheckClickListener(this, holder, item));
    return view;
  }
}
