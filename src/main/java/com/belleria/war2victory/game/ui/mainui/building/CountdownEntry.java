/*
 * Wraps a research task (type 1) or a building job (type 0 upgrade, type 2 otherwise) as one
 * countdown row, with a lazily inflated view holder, one speed/finish listener and one detail
 * listener. refreshView reads remaining and total time from the backing object and pushes them
 * into the progress bar, labels and action button. The entry is also the callback for the requests
 * its button sends. Replies update the backing object, remove the row through the owning panel and
 * hide the loading overlay shown on click, and matching 26005 replies replace the remaining time.
 */
package com.belleria.war2victory.game.ui.mainui.building;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.data.net.tech.QueueTask;
import com.belleria.war2victory.net.protocol.battle.TimeWindow;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.prompt.MessageDialog;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.DialogHelper;
import com.belleria.war2victory.util.UiUtils;

public final class CountdownEntry implements ProtocolCallback {

    /**
     * Created on the first getViewHolder call and reused afterwards.
     */
    private ViewHolder viewHolder;
    private final String formatPattern;
    private final CityBuildingPanel owner;
    private final EntryActionListener speedListener;
    private final EntryDetailListener detailListener;

    /**
     * 1 is research; 0 and 2 are building rows that differ only in the level shown and the
     * progress bitmap.
     */
    final int type;
    /**
     * Set only for type 1.
     */
    QueueTask techEntry;
    /**
     * Set only for types 0 and 2.
     */
    CityBuilding buildEntry;

    private CountdownEntry(int type, CityBuildingPanel entryParent) {
        this.type = type;
        // Combined with the target level to build the row name.
        formatPattern = GameActivity.instance.getString(StringIds.level_format);
        owner = entryParent;
        speedListener = new EntryActionListener(this);
        detailListener = new EntryDetailListener(this);
    }

    public CountdownEntry(QueueTask task, CityBuildingPanel entryParent) {
        this(1, entryParent);
        techEntry = task;
    }

    public CountdownEntry(CityBuilding building, CityBuildingPanel entryParent) {
        // Any state other than 1 (upgrading) becomes type 2.
        this(building.data.state == 1 ? 0 : 2, entryParent);
        buildEntry = building;
    }

    /**
     * Writes the same field getRemaining reads, so a 26005 reply changes both the sort order and
     * the display.
     */
    private void setRemaining(long remaining) {
        switch (type) {
            case 1:
                techEntry.remainingTime = remaining;
                break;
            case 0:
            case 2:
                buildEntry.data.endTime = remaining;
                break;
        }
    }

    public final int getType() {
        return type;
    }

    /**
     * context is used only on the first call; refreshView fills the new holder before it is
     * returned.
     */
    public final ViewHolder getViewHolder(Context context) {
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.view = View.inflate(context, LayoutIds2.city_countdown_item, null);
            viewHolder.iconView = (ImageView) viewHolder.view.findViewById(ViewIds.countdown_item_icon);
            viewHolder.statusIcon = (ImageView) viewHolder.view.findViewById(ViewIds.countdown_item_status);
            viewHolder.progressBar = (CityCountdownProgressBar) viewHolder.view.findViewById(ViewIds.countdown_item_progress);
            viewHolder.actionButton = (Button) viewHolder.view.findViewById(ViewIds.countdown_item_action);
            viewHolder.nameText = (TextView) viewHolder.view.findViewById(ViewIds.countdown_item_name);
            viewHolder.timeText = (TextView) viewHolder.view.findViewById(ViewIds.countdown_item_time);
            viewHolder.view.setOnClickListener(detailListener);
            viewHolder.actionButton.setOnClickListener(speedListener);
            refreshView();
        }

        return viewHolder;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        // An error shows the message and hides the overlay, and processing stops there.
        if (request.stateCode == -1) {
            DialogHelper.showMessage(request.message);
            GameActivity.instance.hideLoadingOverlay();
            return;
        }

        switch (request.protocolId) {
            case 5047:
                // stateCode 2 shows a dialog instead. Otherwise the building is announced, marked
                // active (waitingState 1) locally, and 1005 is fetched; the overlay hides when that
                // reply reaches case 1005.
                if (request.stateCode == 2) {
                    PopupManager.show(new MessageDialog(GameActivity.instance));
                    GameActivity.instance.hideLoadingOverlay();
                } else {
                    CityBuildingPanel.getInstance().showBuildAlert(buildEntry);
                    buildEntry.data.waitingState = 1;
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{1005});
                }
                break;
            case 17013:
                // Remaining time on the building is zeroed, then finishEntry removes the row from
                // group and map and requests 1005.
                buildEntry.data.endTime = 0;
                buildEntry.requestRemove();
                owner.finishEntry(this);
                owner.refreshCountdowns();
                GameActivity.instance.hideLoadingOverlay();
                break;
            case 5048:
                if (request.stateCode == 2) {
                    PopupManager.show(new MessageDialog(GameActivity.instance));
                    GameActivity.instance.hideLoadingOverlay();
                } else {
                    // The task's state is not changed here; 4001 and 1005 are requested with this
                    // entry as callback, and the 1005 reply hides the overlay.
                    CityBuildingPanel.getInstance().showTechAlert(techEntry);
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{4001, 1005});
                }
                break;
            case 4008:
                // owner.removeEntry also clears the panel's research row and requests 1005 for the
                // count text.
                techEntry.remainingTime = 0;
                owner.removeEntry(this);
                owner.refreshCountdowns();
                GameActivity.instance.hideLoadingOverlay();
                break;
            // Reached by replies to the 1005 requests sent from the 5047 and 5048 branches.
            case 1005:
                owner.refreshResourceText();
                owner.refreshCountdowns();
                GameActivity.instance.hideLoadingOverlay();
                break;
            case 26005:
                TimeWindow timeWindow = (TimeWindow) request;

                // timeWindow.endTime carries the id to match; mode 0 updates only building rows
                // and mode 1 only research rows, so a building and a task sharing an id are not
                // confused.
                if (timeWindow.endTime == getId()) {
                    if ((timeWindow.mode == 0) && ((type == 2) || (type == 0))) {
                        setRemaining(timeWindow.elapsed);
                    } else if ((timeWindow.mode == 1) && (type == 1)) {
                        setRemaining(timeWindow.elapsed);
                    }
                }
        }
    }

    /**
     * Research reads remainingTime; building rows read data.endTime, which this class treats as
     * remaining time.
     */
    public final long getRemaining() {
        long elapsed = 0;

        switch (type) {
            case 1:
                elapsed = techEntry.remainingTime;
                break;
            case 0:
            case 2:
                elapsed = buildEntry.data.endTime;
                break;
        }

        return elapsed;
    }

    /**
     * Uses viewHolder, so it must run after getViewHolder has created it.
     */
    public final void refreshView() {
        ImageView iconView = viewHolder.iconView;

        switch (type) {
            case 1:
                ImageLoader.showImageById(techEntry.techId, ImageCategory.tech, iconView);
                break;
            case 0:
            case 2:
                // The building icon is looked up in terrainIds by data.itemId.
                iconView.setImageResource(ResourceIds.terrainIds[buildEntry.data.itemId]);
                break;
        }

        long elapsed = getRemaining();
        viewHolder.statusIcon.setVisibility(isActive() ? View.VISIBLE : View.GONE);
        CityCountdownProgressBar progressBar = viewHolder.progressBar;
        long duration = 0;

        switch (type) {
            case 1:
                duration = techEntry.totalTime;
                break;
            case 0:
            case 2:
                // Building rows take their total from data.startTime.
                duration = buildEntry.data.startTime;
                break;
        }

        // Passing remaining as now and the total as endTime makes the bar show total minus
        // remaining: a 600000 job with 200000 left draws two thirds filled.
        progressBar.setCountdown(elapsed, duration);
        TextView nameText = viewHolder.nameText;
        String nameFormat = "";

        switch (type) {
            case 1:
                nameFormat = techEntry.name + " " + String.format(formatPattern, techEntry.level + 1);
                break;
            case 0:
                nameFormat = buildEntry.data.itemName + " " + String.format(formatPattern, buildEntry.data.level + 1);
                break;
            case 2:
                nameFormat = buildEntry.data.itemName + " " + String.format(formatPattern, buildEntry.data.level - 1);
                break;
        }

        nameText.setText(nameFormat);
        viewHolder.timeText.setText(UiUtils.formatHms(elapsed));

        // Stage 3 is the research bitmap, 1 the upgrade and 0 the downgrade.
        switch (type) {
            case 1:
                progressBar.setStage(3);
                break;
            case 0:
                progressBar.setStage(1);
                break;
            case 2:
                progressBar.setStage(0);
                break;
        }

        // 0 when 300000 or less remains, active or not; above that, 2 if active and 1 otherwise.
        // Example: 400000 left and inactive gives 1; 250000 left gives 0.
        int newState = elapsed <= 300000 ? 0 : (isActive() ? 2 : 1);

        // Button resources change only when the state changes, so per-tick refreshes do not
        // reapply them.
        if (viewHolder.state != newState) {
            viewHolder.state = newState;

            switch (newState) {
                case 1:
                    viewHolder.actionButton.setBackgroundResource(DrawableIds.button_speed_up);
                    viewHolder.actionButton.setEnabled(true);
                    viewHolder.actionButton.setText(StringIds.speed_up);
                    break;
                case 2:
                    // Disabled while active above the threshold; the background from the previous
                    // state is kept.
                    viewHolder.actionButton.setEnabled(false);
                    viewHolder.actionButton.setText(StringIds.speeding_up);
                    break;
                default:
                    viewHolder.actionButton.setBackgroundResource(DrawableIds.button_finish);
                    viewHolder.actionButton.setText(StringIds.finish_now);
                    viewHolder.actionButton.setEnabled(true);
                    break;
            }
        }
    }

    /**
     * Active means the backing task's state or the building's waitingState is 1.
     */
    public final boolean isActive() {
        boolean active = true;

        switch (type) {
            case 1:
                active = techEntry.state == 1;
                break;
            case 0:
            case 2:
                active = buildEntry.data.waitingState == 1;
                break;
        }

        return active;
    }

    /**
     * Research rows use queueId and building rows the record id; the panel's map, cancelTechEntry
     * and 26005 matching all rely on this value.
     */
    public final long getId() {
        long id = 0;

        switch (type) {
            case 1:
                id = techEntry.queueId;
                break;
            case 0:
            case 2:
                id = buildEntry.data.recordId;
                break;
        }

        return id;
    }
}
