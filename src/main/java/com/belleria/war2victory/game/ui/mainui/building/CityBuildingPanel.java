/*
 * Keeps one shared panel that lists city countdowns inside a CityCountdownViewGroup: at most one
 * research row, plus building rows keyed by record id. It also shows a count text read from
 * request 1005. init must run before the other methods, which use the views and map it sets up;
 * only refreshGroup checks for that. Adding, finishing or cancelling a row updates the group, then
 * refreshCountdowns redraws every row and collapses the block when the group is empty or expands
 * it when rows appear. Finishing and cancelling also request 1005 so onResult can refresh the
 * count text, and each TickScheduler notification redraws every row.
 */
package com.belleria.war2victory.game.ui.mainui.building;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.data.net.tech.QueueTask;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.logic.chat.model.VoiceMessage;
import com.belleria.war2victory.game.timer.TickScheduler;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public final class CityBuildingPanel implements View.OnClickListener, ProtocolCallback, Observer {

    /**
     * Created lazily by getInstance; lock only guards that creation.
     */
    private static CityBuildingPanel instance;
    private static Object lock = new Object();

    private GameActivity activity;
    private CityCountdownViewGroup countdownGroup;
    private View touchOverlay;
    private View panelA, panelB, panelC;
    private ImageButton toggleButton;
    private ImageButton modeButton;
    private TextView countText;

    /**
     * 1 shows all three panels and every row; 0 keeps panelA and only the first two rows.
     */
    private int state = 1;
    /**
     * 1 shows the countdown controls, 0 hides them while leaving state untouched, so switching
     * back restores the earlier layout.
     */
    private int mode = 1;

    /**
     * Starts true so the first updateExpandState call in init hides the block when there are no
     * rows yet.
     */
    private boolean expanded = true;
    private boolean initialized = false;

    /**
     * The single research row; adding another replaces it.
     */
    private CountdownEntry currentEntry;
    /**
     * Building rows keyed by boxed record id, so a new job for the same building replaces its old
     * row.
     */
    private HashMap pendingEntries;
    /**
     * Read when the singleton is built, so GameActivity.instance must exist before the first
     * getInstance call.
     */
    private final String label = GameActivity.instance.getString(StringIds.queue_count_label);

    private CityBuildingPanel() {
    }

    public static CityBuildingPanel getInstance() {
        // The null check is repeated inside the lock so a thread that waited while another created
        // the panel returns that one instead of building a second.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CityBuildingPanel();
                }
            }
        }

        return instance;
    }

    /**
     * Values other than 0 and 1 change no views but are still stored.
     */
    private void setState(int state) {
        switch (state) {
            case 1:
                toggleButton.setBackgroundResource(DrawableIds.countdown_toggle_expanded);
                countdownGroup.setVisibilityState(1);
                countdownGroup.setVisibility(View.VISIBLE);
                panelC.setVisibility(View.VISIBLE);
                panelB.setVisibility(View.VISIBLE);
                panelA.setVisibility(View.VISIBLE);
                break;
            case 0:
                toggleButton.setBackgroundResource(DrawableIds.countdown_toggle_collapsed);
                countdownGroup.setVisibilityState(0);
                countdownGroup.setVisibility(View.VISIBLE);
                panelC.setVisibility(View.GONE);
                panelB.setVisibility(View.GONE);
                panelA.setVisibility(View.VISIBLE);
                break;
        }

        // Stored after the views are set so onClick and setMode read the last applied value.
        this.state = state;
    }

    /**
     * Shows or hides the whole block, mode button included; panelB and panelC are left to
     * setState.
     */
    private void setExpanded(boolean expand) {
        expanded = expand;
        toggleButton.setVisibility(expanded ? View.VISIBLE : View.GONE);
        countdownGroup.setVisibility(expanded ? View.VISIBLE : View.GONE);
        panelA.setVisibility(expanded ? View.VISIBLE : View.GONE);
        modeButton.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing when the mode is unchanged, so updateExpandState can call it without reapplying
     * views.
     */
    public final void setMode(int toMode) {
        if (mode != toMode) {
            mode = toMode;

            switch (mode) {
                case 1:
                    modeButton.setBackgroundResource(DrawableIds.countdown_mode_shown);
                    toggleButton.setVisibility(View.VISIBLE);
                    // Reapplies the saved state, because mode 0 forced the group down to two rows
                    // without recording that in state.
                    setState(state);
                    break;
                case 0:
                    modeButton.setBackgroundResource(DrawableIds.countdown_mode_hidden);
                    toggleButton.setVisibility(View.GONE);
                    countdownGroup.setVisibilityState(0);
                    panelA.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Later calls are ignored, so the first activity and container stay in use.
     */
    public final void init(GameActivity activity, View container) {
        if (!initialized) {
            initialized = true;
            this.activity = activity;
            pendingEntries = new HashMap(2);
            touchOverlay = container.findViewById(ViewIds.countdown_touch_layer);
            touchOverlay.setOnTouchListener(new OverlayTouchListener(this));
            panelA = container.findViewById(ViewIds.countdown_frame);
            panelB = container.findViewById(ViewIds.countdown_expanded_view);
            panelC = container.findViewById(ViewIds.countdown_expanded_extra);
            countText = (TextView) container.findViewById(ViewIds.queue_count_text);
            // Only needs countText, assigned just above, so it can run before the remaining views
            // are looked up.
            refreshResourceText();

            countdownGroup = (CityCountdownViewGroup) container.findViewById(ViewIds.city_countdown_group);
            toggleButton = (ImageButton) container.findViewById(ViewIds.countdown_toggle_button);
            toggleButton.setOnClickListener(this);
            modeButton = (ImageButton) container.findViewById(ViewIds.countdown_mode_button);
            modeButton.setOnClickListener(this);
            ((ImageButton) container.findViewById(ViewIds.countdown_shortcut_button)).setOnClickListener(new TaskClickListener(this));
            // Must follow the lookups of countdownGroup, toggleButton and modeButton, since it may
            // hide them; with no rows yet it collapses the block.
            updateExpandState();

            ((CityActionHandler) NetworkManager.getInstance().createRequest(1005)).setCallback(this);
            // The 1005 callback and the tick observer are registered only here, so each is added
            // once.
            TickScheduler.getInstance().addObserver(this);
        }
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 1005:
                refreshResourceText();
                break;
        }
    }

    /**
     * Posts a notice through gameData.receive; level + 1 names the level the research reaches, so
     * level 4 is announced as 5. messageId is the elapsed game time.
     */
    public final void showTechAlert(QueueTask task) {
        VoiceMessage message = new VoiceMessage();
        message.state = 1;
        message.content = String.format(activity.getString(StringIds.queue_notice_format), activity.getString(StringIds.tech_research), task.name, task.level + 1);
        message.messageId = GameActivity.getElapsedTime();
        activity.gameData.receive(message);
    }

    public final void showBuildAlert(CityBuilding building) {
        VoiceMessage message = new VoiceMessage();
        message.state = 1;
        String text = activity.getString(StringIds.queue_notice_format);

        // Upgrades (state 1) announce level + 1 and downgrades (state 2) level - 1; any other
        // state returns before a message is sent.
        switch (building.data.state) {
            case 1:
                message.content = String.format(text, activity.getString(StringIds.building_upgrade), building.data.itemName, building.data.level + 1);
                break;
            case 2:
                message.content = String.format(text, activity.getString(StringIds.building_downgrade), building.data.itemName, building.data.level - 1);
                break;
            default:
                return;
        }

        message.messageId = GameActivity.getElapsedTime();
        activity.gameData.receive(message);
    }

    /**
     * Clears currentEntry whichever entry is passed, so it serves the research row; building rows
     * go through finishEntry or cancelBuildEntry, which also drop their map key.
     */
    public final void removeEntry(CountdownEntry entry) {
        countdownGroup.removeEntry(entry);
        currentEntry = null;
        refreshCountdowns();
        // The panel is the callback, so the reply reaches onResult and updates the count text.
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{1005});
    }

    public final void setVisible(boolean visible) {
        touchOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The null check allows calls before init has found the group.
     */
    public final void refreshGroup() {
        if (countdownGroup != null) {
            countdownGroup.refreshViews();
        }
    }

    /**
     * Null tasks are ignored. The old research row leaves the group before the new one is added,
     * so the group never holds two.
     */
    public final void addTechEntry(QueueTask task) {
        if (task != null) {
            if (currentEntry != null) {
                countdownGroup.removeEntry(currentEntry);
                currentEntry = null;
            }

            currentEntry = new CountdownEntry(task, this);
            countdownGroup.addEntry(currentEntry);
            refreshCountdowns();
        }
    }

    /**
     * Drops the map key through entry.getId, which for building rows is the record id
     * addBuildEntry used as key.
     */
    public final void finishEntry(CountdownEntry entry) {
        countdownGroup.removeEntry(entry);
        pendingEntries.remove(entry.getId());
        refreshCountdowns();
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{1005});
    }

    public final void addBuildEntry(CityBuilding building) {
        if (building != null) {
            long id = building.data.recordId;

            // Example: a second job on record 42 finds key 42, removes the old row from group and
            // map, then stores the new row under 42.
            if (pendingEntries.containsKey(id)) {
                countdownGroup.removeEntry((CountdownEntry) pendingEntries.get(id));
                pendingEntries.remove(id);
            }

            CountdownEntry entry = new CountdownEntry(building, this);
            pendingEntries.put(id, entry);
            countdownGroup.addEntry(entry);
            refreshCountdowns();
        }
    }

    /**
     * Expands only on the change from no rows to some, forcing compact state 0 and mode 1 so only
     * the first two rows show; collapses once the last row is gone.
     */
    public final void updateExpandState() {
        boolean shouldExpand = countdownGroup.getEntryCount() > 0;

        if (shouldExpand) {
            if (!expanded) {
                setState(0);
                setMode(1);
                setExpanded(true);
            }
        } else if (expanded) {
            setExpanded(false);
        }
    }

    /**
     * Only removes the row whose id equals task.queueId; a different or null task leaves the panel
     * unchanged and sends nothing.
     */
    public final void cancelTechEntry(QueueTask task) {
        if ((task != null) && (currentEntry != null) && (task.queueId == currentEntry.getId())) {
            countdownGroup.removeEntry(currentEntry);
            currentEntry = null;
            refreshCountdowns();
            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{1005});
        }
    }

    /**
     * building must not be null. The refresh and the 1005 request happen even when no row existed
     * for that record id.
     */
    public final void cancelBuildEntry(CityBuilding building) {
        long id = building.data.recordId;

        if (pendingEntries.containsKey(id)) {
            countdownGroup.removeEntry((CountdownEntry) pendingEntries.get(id));
            pendingEntries.remove(id);
        }

        refreshCountdowns();
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{1005});
    }

    /**
     * The group ignores a null entry, so this also works when there is no research row.
     */
    public final void reselectEntry() {
        removeEntry(currentEntry);
    }

    /**
     * Clears the building map and removes building rows (types 0 and 2) from the group; the
     * research row in currentEntry stays.
     */
    public final void clearAll() {
        pendingEntries.clear();
        countdownGroup.removeFinishedEntries();
        updateExpandState();
    }

    public final void refreshCountdowns() {
        countdownGroup.refreshAllEntries();
        updateExpandState();
    }

    public final void refreshResourceText() {
        CityActionHandler handler = (CityActionHandler) NetworkManager.getInstance().createRequest(1005);
        // Shows label followed by first/second; first 2 and second 3 give label + "2/3".
        countText.setText(label + handler.first + "/" + handler.second);
    }

    @Override
    public final void onClick(View view) {
        // Compared by id because the same listener serves both buttons.
        if (view.getId() == toggleButton.getId()) {
            switch (state) {
                case 1:
                    setState(0);
                    break;
                case 0:
                    setState(1);
                    break;
            }
        } else if (view.getId() == modeButton.getId()) {
            switch (mode) {
                case 0:
                    setMode(1);
                    break;
                case 1:
                    setMode(0);
                    break;
            }
        }
    }

    @Override
    public final void update(Observable observable, Object object) {
        // Only redraws rows; ordering and expand state are left to refreshViews and
        // refreshCountdowns.
        countdownGroup.refreshAllEntries();
    }
}
