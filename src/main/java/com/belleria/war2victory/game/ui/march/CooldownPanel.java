/*
 * Shows the build or troop-training cooldown, chosen by isTroop at construction, with a countdown
 * on a timer button and an item list below. reloadData reads the 2010 and 2013 request objects and
 * takes the end time from the chosen one. While time remains, it registers a TickObserver that
 * counts down and requests fresh data at zero. createSummaryView wires the speed-up and timer
 * buttons, createBodyView builds the list, and refresh re-reads the data and rebuilds the list.
 * The listeners read and change the panel's package-private fields directly.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.FirstItemSource;
import com.belleria.war2victory.protocol.city.SecondItemSource;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.util.UiUtils;

public final class CooldownPanel extends TabItem {
    private ItemAdapter listAdapter;
    /**
     * Holds the cooldownTimerButton, not the speed-up button: it shows the countdown, and while
     * idle it opens the allocation page.
     */
    Button speedUpButton;
    private ViewGroup listContainer;
    SecondItemSource buildData;
    FirstItemSource trainData;
    boolean isTroop = true;
    /**
     * Remaining cooldown, read from the chosen source's timestamp. TickObserver lowers it by 1000
     * each tick, and zero or below means idle.
     */
    long endTime;

    private TickObserver observer;

    public CooldownPanel(final Context context, boolean isTroop) {
        super(context);
        this.isTroop = isTroop;
        if (isTroop) {
            setTitleRes(StringIds.trainCooldownTitle);
        } else {
            setTitleRes(StringIds.buildCooldownTitle);
        }
        // Here reloadData runs before any view exists, so it skips the button updates;
        // createSummaryView applies the same button state later.
        reloadData();
    }

    /**
     * Old children are removed and every row is inflated fresh through getView with no view to
     * reuse. This also needs listAdapter, which createBodyView creates first.
     */
    private void fillList(ViewGroup target) {
        if (target == null) {
            return;
        }
        target.removeAllViews();
        listAdapter.loadItems();
        for (int n = 0; n < listAdapter.getCount(); ++n) {
            View view = listAdapter.getView(n, null, null);
            target.addView(view);
        }
    }

    final void reloadData() {
        buildData = (SecondItemSource) NetworkManager.getInstance().createRequest(2010);
        trainData = (FirstItemSource) NetworkManager.getInstance().createRequest(2013);
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        if (isTroop) {
            endTime = trainData.getTimestamp();
        } else {
            endTime = buildData.getTimestamp();
        }
        // With time left, the button is disabled and shows the clock. Once idle, it shows the idle
        // text and becomes clickable.
        if (endTime > 0) {
            if (speedUpButton != null) {
                speedUpButton.setText(UiUtils.formatHmsClock(endTime));
                speedUpButton.setEnabled(false);
            }
            // A single TickObserver is reused for the panel's life, so onDestroy removes the same
            // instance.
            if (observer == null) {
                observer = new TickObserver(this);
            }
            TickScheduler.getInstance().addObserver(observer);
        } else if (speedUpButton != null) {
            speedUpButton.setText(StringIds.cooldownIdleText);
            speedUpButton.setEnabled(true);
        }
    }

    @Override
    public final View createSummaryView() {
        View summaryView = View.inflate(context, LayoutIds2.cooldownSummary, null);
        Button btnStop = (Button) summaryView.findViewById(ViewIds.cooldownSpeedUpButton);
        // The speed-up request is wired to this separate button, which is never disabled here.
        btnStop.setOnClickListener(new SpeedUpClickListener(this));
        speedUpButton = (Button) summaryView.findViewById(ViewIds.cooldownTimerButton);
        speedUpButton.setOnClickListener(new OpenDetailClickListener(this));
        if (endTime > 0) {
            speedUpButton.setText(UiUtils.formatHmsClock(endTime));
            speedUpButton.setEnabled(false);
        } else {
            speedUpButton.setText(StringIds.cooldownIdleText);
            speedUpButton.setEnabled(true);
        }
        return summaryView;
    }

    @Override
    public final View createBodyView() {
        ViewGroup bodyView = (ViewGroup) View.inflate(context, LayoutIds2.cooldownBody, null);
        TextView descText = (TextView) bodyView.findViewById(ViewIds.cooldownDescription);
        if (isTroop) {
            descText.setText(trainData.getTitle());
        } else {
            descText.setText(buildData.getTitle());
        }
        descText.setMovementMethod(new ScrollingMovementMethod());
        listContainer = (ViewGroup) bodyView.findViewById(ViewIds.cooldownList);
        listAdapter = new ItemAdapter(context, isTroop);
        fillList(listContainer);
        return bodyView;
    }

    @Override
    public final void refresh() {
        reloadData();
        // listContainer is set only once createBodyView has run.
        if (listContainer != null) {
            fillList(listContainer);
        }
    }

    @Override
    public final void onDestroy() {
        if (observer != null) {
            TickScheduler.getInstance().deleteObserver(observer);
        }
    }
}
