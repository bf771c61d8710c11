/*
 * A two-panel popup with a countdown. The left panel holds time, subtitle, description and icon
 * views plus a progress bar from 0 to 100. The right panel lists TeamInfo items through a
 * CountdownAdapter. Building the left view registers the window for per-second ticks from
 * TickScheduler. Each tick in update takes 1000 ms off remainingMillis, redraws time and progress,
 * and closes the window when time runs out, and onHide unregisters it. Subclasses decide what
 * choosing an item does by implementing onItemClick.
 */
package com.belleria.war2victory.game.ui.countdown2;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belleria.framework.view.NoScrollListView;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.item.ItemHolder;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.protocol.message.TeamInfo;
import com.belleria.war2victory.util.UiUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * 带倒计时的双栏窗口
 */
public abstract class CountdownDialog extends TwinPanelWindow implements Observer {

    /**
     * Read once by createRightView and then reset to true, so setting it to false affects only the
     * next window built.
     */
    public static boolean showAll = true;

    protected TextView timeText;
    protected TextView subtitleText;
    protected TextView descText;
    protected ImageView iconView;
    protected ProgressBar progressBar;

    protected NoScrollListView listView;

    /**
     * Milliseconds left; the adapter blocks item clicks once this is zero or less.
     */
    protected long remainingMillis;
    protected long totalMillis;

    protected CountdownAdapter adapter;

    public CountdownDialog(Context context, String subclass, long leftTime, long fullTime, PopupView parent) {
        super(context, parent, (byte) 0);
        // Both times are assigned before onCreateContentView so that panel-building code such as
        // createLeftView, which reads them, sees the real values.
        this.remainingMillis = leftTime;
        this.totalMillis = fullTime;
        setTitle(subclass);
        onCreateContentView();
    }

    public CountdownDialog(Context context, String title, PopupView parent) {
        // With 1 ms left of a 1 ms total the bar starts at (1 - 1) * 100 / 1 = 0, and the first
        // tick drops remainingMillis to -999, so update closes the window.
        this(context, title, 1L, 1L, parent);
    }

    @Override
    protected View createLeftView() {
        View view = View.inflate(getContext(), LayoutIds.countdown_info, null);
        timeText = (TextView) view.findViewById(ViewIds.countdown_time);
        subtitleText = (TextView) view.findViewById(ViewIds.countdown_subtitle);
        descText = (TextView) view.findViewById(ViewIds.countdown_desc);

        timeText.setText(UiUtils.formatHms(remainingMillis));

        iconView = (ImageView) view.findViewById(ViewIds.countdown_icon);
        // 进度条
        progressBar = (ProgressBar) view.findViewById(ViewIds.countdown_progress);
        progressBar.setMax(100);// 设置最大进度值
        // Percent elapsed with long integer division, multiplying before dividing. For 30000 ms
        // left of 120000 this gives (90000 * 100) / 120000 = 75. totalMillis must be nonzero
        // because it is the divisor.
        progressBar.setProgress((int) ((totalMillis - remainingMillis) * 100 / totalMillis));
        // 注册每一秒的时间通知
        TickScheduler.getInstance().registerObserver(StateCodes.SECOND_TICK, this);

        return view;
    }

    @Override
    protected View createRightView() {
        View view = View.inflate(getContext(), LayoutIds.countdown_list, null);
        listView = (NoScrollListView) view.findViewById(ViewIds.countdown_list);
        listView.setShowAll(showAll);
        showAll = true;

        adapter = new CountdownAdapter(this, getContext());
        listView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public View createFooter() {
        return null;
    }

    /**
     * 获取操作按钮
     */
    public final ImageButton getButton(int position) {
        // Scrolls to the row first, then looks for its view among the list's child views. It
        // returns null when there is no child at that index or the child carries no ItemHolder
        // tag.
        listView.setSelection(position);

        View view = listView.getChildAt(position);
        if (view != null) {
            Object tag = view.getTag();
            if (tag != null) {
                ItemHolder holder = (ItemHolder) tag;
                return holder.button;
            }
        }
        return null;
    }

    /**
     * 当操作项目被单击时
     */
    public abstract void onItemClick(TeamInfo item);

    /**
     * 处理单击操作
     */
    public final void handleItemClick(int position) {
        TeamInfo item = (TeamInfo) adapter.getItem(position);
        // Items with members take the adapter's direct click path; items with zero or fewer
        // members go through the confirmation dialog.
        if (item.memberCount > 0) {
            adapter.onItemClick(item);
        } else {
            adapter.onItemAction(item, position);
        }
    }

    @Override
    public void onHide() {
        // Pairs with the registration in createLeftView, so a hidden window stops receiving ticks.
        TickScheduler.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Runs once per SECOND_TICK notification; the observable and data arguments are ignored.
        // Example: 1500 ms left becomes 500 and is shown, then the next tick gives -500 and the
        // window closes.
        remainingMillis -= 1000;
        if (remainingMillis > 0) {
            timeText.setText(UiUtils.formatHms(remainingMillis));
            progressBar.setProgress((int) ((totalMillis - remainingMillis) * 100 / totalMillis));// 设置进度值
        } else {
            onClose(); // 倒计时结束：直接关闭窗口
        }
    }
}
