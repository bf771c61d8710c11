/*
 * Shows a two-panel window for the building whose details come from NetworkManager's
 * createRequest(4007). The constructor turns that BuildingData into QueueItem rows: one per
 * building, tech and cimelia requirement, and one per nonzero resource cost. Each requirement row
 * keeps enabled true while it is not yet met. createLeftView fills the header, and createRightView
 * fills the info panel and, outside mode 1, inflates every row through ItemAdapter into a plain
 * LinearLayout. createFooter enables the confirm button only when no row is still enabled and
 * hands clicks to StartClickListener, so the row list is built before the constructor's last step,
 * onCreateContentView.
 */
package com.belleria.war2victory.game.ui.queue;

import android.content.Context;
import android.view.View;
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
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.core.net.building.BuildingRequirement;
import com.belleria.war2victory.core.net.building.CimeliaRequirement;
import com.belleria.war2victory.core.net.building.TechRequirement;
import com.belleria.war2victory.data.net.tech.BuildingData;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

public final class BuildingQueueView
extends TwinPanelWindow
{
    /**
     * Building details read by both panels, the footer and StartClickListener; it is set once in
     * the constructor and only read afterwards.
     */
    final BuildingData cityInfo;
    /**
     * QueueItem rows in display order: building requirements, tech requirements, cimelia
     * requirements, then resource costs in slot order 0, 3, 2, 1, 4. ItemAdapter and createFooter
     * read it by index.
     */
    final ArrayList rows;

    private LinearLayout listContainer;
    private TextView titleLabel;
    private TextView infoLabel;
    private TextView timeLabel;
    private Button confirmButton;
    /**
     * Created on the first createRightView call outside mode 1; while it is non-null, a later call
     * skips refilling the requirement list.
     */
    private ItemAdapter listAdapter;
    /**
     * Header name passed in by the caller and shown by createLeftView, rather than read from
     * cityInfo.
     */
    private final String title;

    public BuildingQueueView(Context context, PopupView requestSource, String name) {
        super(context, requestSource);
        title = name;

        final NetworkManager instance = NetworkManager.getInstance();
        // The result of createRequest(4007) is cast, so that call must return a BuildingData;
        // DelayedRefresh reads the same id.
        cityInfo = (BuildingData) instance.createRequest(4007);

        setTitleRes(StringIds.requirementsTitle);
        setMode(8);

        // Built in a local and assigned to the final field only once every row exists.
        ArrayList rows = new ArrayList();
        BuildingData data = cityInfo;

        // Any of the three requirement lists may be null, and then its section adds no rows.
        if (data.buildingReqs != null) {
            for (int i = 0; i < data.buildingReqs.size(); i++) {
                BuildingRequirement req = (BuildingRequirement) data.buildingReqs.get(i);
                QueueItem row = new QueueItem(this);

                // Building icons are keyed with a "b" prefix, so building id 12 looks up "b12";
                // tech and cimelia rows use the bare id.
                row.iconKey = "b" + req.buildingId;
                row.type = ImageCategory.building;
                row.name = ProtocolTables.getItemName(req.buildingId);
                // Detail is the level prefix string followed by the required level.
                row.detail = getContext().getString(StringIds.levelPrefix) + req.requiredLevel;
                rows.add(row);
                // A requirement is met once the current level reaches the required one: current 3
                // and required 3 clear enabled, while current 2 keeps the true set by the
                // QueueItem constructor.
                if (req.currentLevel >= req.requiredLevel) {
                    row.enabled = false;
                }
            }
        }
        if (data.techReqs != null) {
            for (int i = 0; i < data.techReqs.size(); i++) {
                TechRequirement req = (TechRequirement) data.techReqs.get(i);
                QueueItem row = new QueueItem(this);

                row.iconKey = "" + req.techId;
                row.type = ImageCategory.tech;
                row.name = ProtocolTables.getSkillName(req.techId);
                row.detail = getContext().getString(StringIds.levelPrefix) + req.requiredLevel;
                rows.add(row);
                if (req.currentLevel >= req.requiredLevel) {
                    row.enabled = false;
                }
            }
        }
        if (data.cimeliaReqs != null) {
            for (int j = 0; j < data.cimeliaReqs.size(); ++j) {
                final CimeliaRequirement item = (CimeliaRequirement) data.cimeliaReqs.get(j);
                final QueueItem row2 = new QueueItem(this);
                row2.iconKey = "" + item.cimeliaId;
                row2.type = ImageCategory.cimelia;
                row2.name = item.name;
                // Cimelia rows show the bare required count, with no level prefix.
                row2.detail = "" + item.requiredCount;
                rows.add(row2);
                // Met when the held count reaches the required count.
                if (item.currentCount >= item.requiredCount) {
                    row2.enabled = false;
                }
            }
        }
        // Resource rows are added only for a nonzero cost, and the five checks run in slot order
        // 0, 3, 2, 1, 4, which fixes their order in the list.
        if (data.cost0 != 0) {
            final QueueItem row3 = new QueueItem(this);
            row3.iconKey = ResourceIds.resourceKeys[0];
            row3.type = ImageCategory.other;
            row3.name = GameActivity.instance.getString(StringIds.resourceName0);
            row3.detail = "" + data.cost0;
            // enabled stays true while stock is short: a cost of 500 with 300 in stock is unmet,
            // while 500 or more in stock clears it.
            if (ResourceManager.getInstance().getStock(0) < data.cost0) {
                row3.enabled = true;
            } else {
                row3.enabled = false;
            }
            rows.add(row3);
        }
        if (data.cost3 != 0) {
            final QueueItem row4 = new QueueItem(this);
            row4.iconKey = ResourceIds.resourceKeys[3];
            row4.type = ImageCategory.other;
            row4.name = GameActivity.instance.getString(StringIds.resourceName3);
            row4.detail = "" + data.cost3;
            if (ResourceManager.getInstance().getStock(3) < data.cost3) {
                row4.enabled = true;
            } else {
                row4.enabled = false;
            }
            rows.add(row4);
        }
        if (data.cost2 != 0) {
            final QueueItem row5 = new QueueItem(this);
            row5.iconKey = ResourceIds.resourceKeys[2];
            row5.type = ImageCategory.other;
            row5.name = GameActivity.instance.getString(StringIds.resourceName2);
            row5.detail = "" + data.cost2;
            if (ResourceManager.getInstance().getStock(2) < data.cost2) {
                row5.enabled = true;
            } else {
                row5.enabled = false;
            }
            rows.add(row5);
        }
        if (data.cost1 != 0) {
            final QueueItem row6 = new QueueItem(this);
            row6.iconKey = ResourceIds.resourceKeys[1];
            row6.type = ImageCategory.other;
            row6.name = GameActivity.instance.getString(StringIds.resourceName1);
            row6.detail = "" + data.cost1;
            if (ResourceManager.getInstance().getStock(1) < data.cost1) {
                row6.enabled = true;
            } else {
                row6.enabled = false;
            }
            rows.add(row6);
        }
        if (data.cost4 != 0) {
            final QueueItem row7 = new QueueItem(this);
            row7.iconKey = ResourceIds.resourceKeys[4];
            row7.type = ImageCategory.other;
            row7.name = GameActivity.instance.getString(StringIds.resourceName4);
            row7.detail = "" + data.cost4;
            if (ResourceManager.getInstance().getStock(4) < data.cost4) {
                row7.enabled = true;
            } else {
                row7.enabled = false;
            }
            rows.add(row7);
        }

        // Must be set before onCreateContentView, since the adapter and the footer code both read
        // this.rows.
        this.rows = rows;
        this.onCreateContentView();
    }

    /**
     * Header panel: the caller's name, cityInfo.count formatted through levelFormat, and an icon
     * looked up by buildingType in the tech image category.
     */
    @Override
    protected View createLeftView() {
        final View rightPanel = View.inflate(getContext(), LayoutIds2.panelHeader, null);

        final TextView title = (TextView) rightPanel.findViewById(ViewIds.headerName);
        title.setText(this.title);

        final TextView levelText = (TextView) rightPanel.findViewById(ViewIds.headerLevel);
        levelText.setText(String.format(
                getContext().getString(StringIds.levelFormat), cityInfo.count));

        final ImageView icon = (ImageView) rightPanel.findViewById(ViewIds.headerIcon);
        ImageLoader.showImageById(cityInfo.buildingType, ImageCategory.tech, icon);
        return rightPanel;
    }

    /**
     * Info panel for cityInfo: an optional bonus hint, the title, the message and the duration as
     * hours, minutes and seconds. In mode 1 the status layout is shown and the requirement list
     * stays empty; any other mode shows costs and fills the list.
     */
    @Override
    protected View createRightView() {
        final View rightPanel = View.inflate(getContext(), LayoutIds2.panelInfo, null);
        final View bonusPanel = rightPanel.findViewById(ViewIds.bonusPanel);

        if (cityInfo.hasBonus) {
            bonusPanel.setVisibility(View.VISIBLE);
            final TextView bonusText = (TextView) rightPanel.findViewById(ViewIds.bonusText);
            bonusText.setText(StringIds.bonusHint);
        } else {
            bonusPanel.setVisibility(View.GONE);
        }

        this.titleLabel = (TextView) rightPanel.findViewById(ViewIds.infoTitle);
        this.titleLabel.setText(cityInfo.title);
        this.infoLabel = (TextView) rightPanel.findViewById(ViewIds.infoText);
        this.infoLabel.setText(cityInfo.message);

        this.timeLabel = (TextView) rightPanel.findViewById(ViewIds.infoTime);
        final String time = UiUtils.formatHms(cityInfo.duration);
        timeLabel.setText(time);

        this.listContainer = (LinearLayout) rightPanel.findViewById(ViewIds.requirementList);
        // Mode 1 shows the action and status panels and hides cost and upgrade. The cost title is
        // INVISIBLE rather than GONE, so it still takes its space.
        if (cityInfo.mode == 1) {
            rightPanel.findViewById(ViewIds.actionPanel).setVisibility(View.VISIBLE);
            rightPanel.findViewById(ViewIds.upgradePanel).setVisibility(View.GONE);
            rightPanel.findViewById(ViewIds.statusPanel).setVisibility(View.VISIBLE);
            rightPanel.findViewById(ViewIds.costPanel).setVisibility(View.GONE);
            rightPanel.findViewById(ViewIds.costTitle).setVisibility(View.INVISIBLE);
        } else {
            // Rows go straight into the LinearLayout, not a ListView, so every row is built at
            // once. getView gets no convertView, so each call inflates a fresh row.
            if (listAdapter == null) {
                listAdapter = new ItemAdapter(this);
                listContainer.removeAllViews();

                View view = null;
                for (int i = 0; i < listAdapter.getCount(); ++i) {
                    view = listAdapter.getView(i, null, null);
                    listContainer.addView(view);
                }
                // the last row has no divider below it
                if (view != null) {
                    final View separator = view.findViewById(ViewIds.rowDivider);
                    if (separator != null) {
                        separator.setVisibility(View.GONE);
                    }
                }
            }
            rightPanel.findViewById(ViewIds.costPanel).setVisibility(View.VISIBLE);
            rightPanel.findViewById(ViewIds.upgradePanel).setVisibility(View.VISIBLE);
            rightPanel.findViewById(ViewIds.statusPanel).setVisibility(View.GONE);
            rightPanel.findViewById(ViewIds.infoTime).setVisibility(View.VISIBLE);

            // A count of 0 hides the action panel; the upgrade panel is visible in both branches.
            if (cityInfo.count == 0) {
                rightPanel.findViewById(ViewIds.actionPanel).setVisibility(View.GONE);
                rightPanel.findViewById(ViewIds.upgradePanel).setVisibility(View.VISIBLE);
            } else {
                rightPanel.findViewById(ViewIds.actionPanel).setVisibility(View.VISIBLE);
                rightPanel.findViewById(ViewIds.upgradePanel).setVisibility(View.VISIBLE);
            }
        }

        return rightPanel;
    }

    /**
     * Confirm bar under the panels; in mode 1 it is hidden entirely, matching the status-only info
     * panel.
     */
    @Override
    public View createFooter() {
        final LinearLayout bottomArea = (LinearLayout) View.inflate(getContext(), LayoutIds2.confirmBar, null);
        this.confirmButton = (Button) bottomArea.findViewById(ViewIds.confirmButton);

        // the button is only enabled when no requirement is still missing
        boolean enable = true;
        // The first row with enabled still true (an unmet requirement or a short resource) stops
        // the scan and disables the button. An empty rows list leaves the button enabled.
        for (int i = 0; i < rows.size(); ++i) {
            final QueueItem item = (QueueItem) rows.get(i);
            if (item.enabled) {
                enable = false;
                break;
            }
        }

        this.confirmButton.setEnabled(enable);
        // The listener reads cityInfo through this view at click time.
        this.confirmButton.setOnClickListener(new StartClickListener(this));

        if (cityInfo.mode == 1) {
            bottomArea.setVisibility(View.GONE);
        } else {
            bottomArea.setVisibility(View.VISIBLE);
        }
        return bottomArea;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onHide() {
    }
}
