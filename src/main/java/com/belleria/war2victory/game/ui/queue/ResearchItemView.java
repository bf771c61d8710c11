/*
 * Two-panel detail window for one research and its queue task, both looked up in the CityData from
 * createRequest(4001) at construction. The left panel shows the research name, level and icon. The
 * right panel shows the bonus panel only for task state 0, plus the research info, description and
 * remaining time, with the action and cost panels hidden. Building the right panel registers this
 * view for the queue-item tick, and update rewrites the time label on each tick until the time
 * runs out or onHide unregisters it.
 */
package com.belleria.war2victory.game.ui.queue;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.data.net.tech.CityData;
import com.belleria.war2victory.data.net.tech.QueueTask;
import com.belleria.war2victory.data.net.tech.ResearchData;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.util.UiUtils;

import java.util.Observable;
import java.util.Observer;

public final class ResearchItemView
extends TwinPanelWindow
implements Observer
{
    private final Context hostContext;
    private final ResearchData research;
    private final QueueTask task;
    private final TickScheduler eventHub;

    private TextView timeLabel;
    private TextView countLabel;
    private TextView descLabel;

    public ResearchItemView(final Context ctx,
            final PopupView requestSource, final int skillId, final int researchDataId) {
        super(ctx, requestSource);
        hostContext = ctx;

        // skillId selects the entry in info.researches and researchDataId the entry in
        // info.queueTasks. Both fields are set before onCreateContentView builds the panels that
        // read them.
        final CityData info = (CityData) NetworkManager.getInstance().createRequest(4001);
        research = (ResearchData) info.researches.get(skillId);
        task = (QueueTask) info.queueTasks.get(researchDataId);

        eventHub = TickScheduler.getInstance();
        setTitle(research.name);
        setMode(8);
        onCreateContentView();
    }

    @Override
    public View createFooter() {
        return null;
    }

    @Override
    protected View createLeftView() {
        final View rightPanel = View.inflate(getContext(), LayoutIds2.panelHeader, null);

        final TextView title = (TextView) rightPanel.findViewById(ViewIds.headerName);
        title.setText(research.name);

        final TextView levelText = (TextView) rightPanel.findViewById(ViewIds.headerLevel);
        levelText.setText(String.format(
                getContext().getString(StringIds.levelFormat), research.level));

        final ImageView icon = (ImageView) rightPanel.findViewById(ViewIds.headerIcon);
        ImageLoader.showImageById(research.iconId,
                ImageCategory.tech, icon);
        return rightPanel;
    }

    @Override
    protected View createRightView() {
        final View rightPanel = View.inflate(getContext(), LayoutIds2.panelInfo, null);
        final View bonusPanel = rightPanel.findViewById(ViewIds.bonusPanel);

        if (task.state == 0) {
            bonusPanel.setVisibility(View.VISIBLE);
        } else {
            bonusPanel.setVisibility(View.GONE);
        }

        final View modePanel = rightPanel.findViewById(ViewIds.actionPanel);
        modePanel.setVisibility(View.GONE);

        final TextView modeLabel = (TextView) rightPanel.findViewById(ViewIds.actionLabel);
        modeLabel.setText(StringIds.queueStatus);

        this.countLabel = (TextView) rightPanel.findViewById(ViewIds.infoTitle);
        final String format = this.hostContext.getString(StringIds.researchInfoFormat);
        // The research index is shown one-based, so index 0 displays as 1.
        this.countLabel.setText(String.format(format, "", research.name, research.index + 1));

        this.descLabel = (TextView) rightPanel.findViewById(ViewIds.infoText);
        this.descLabel.setText(research.description);

        this.timeLabel = (TextView) rightPanel.findViewById(ViewIds.infoTime);
        final String time = UiUtils.formatHms(task.remainingTime);
        timeLabel.setText(time);

        final LinearLayout costPanel = (LinearLayout) rightPanel.findViewById(ViewIds.costPanel);
        costPanel.setVisibility(View.GONE);

        // Registered each time this panel is built; it is removed in onHide, or by update once the
        // time is out.
        eventHub.registerObserver(StateCodes.queueItemTick, this);
        return rightPanel;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onHide() {
        eventHub.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // This view only reads remainingTime. A value at or below zero is clamped to 0 in the
        // shared task so the label shows zero, and the observer is removed so later ticks no
        // longer reach this view.
        if (task.remainingTime <= 0) {
            task.remainingTime = 0;
            eventHub.deleteObserver(this);
        }
        final String time = UiUtils.formatHms(task.remainingTime);
        timeLabel.setText(time);
    }
}
