/*
 * List adapter over the AlertManager's alert entries, redrawn from the manager's callbacks. The
 * constructor registers it with the manager. The manager then calls onDataRefreshed after each
 * reload, to take the new list, and update on each tick, to redraw the countdowns; unregister ends
 * that registration. Tapping an active row stores the entry in selected and sends its id in a
 * 14017 request through CapAlertRequest, with this adapter as callback. onSuccess then opens an
 * IntelDetailView for the selected id, and onError shows the message in a popup.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.protocol.report.AlertEntryRecord;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.events.IntelItemBinder;
import com.belleria.war2victory.game.ui.events.ItemViews;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.util.UiUtils;

import java.util.List;

public final class CapAlertListAdapter extends BaseAdapter implements ResultCallback, DataRefreshListener {
    public CapAlertListAdapter(Context context, AlertManager alertManager, PopupView popupView) {
        this.context = context;
        this.alertData = alertManager;
        this.host = popupView;
        // Registered before the list is loaded; the manager keeps this adapter until unregister
        // runs.
        alertManager.addListener(this);
        loadItems();
    }

    Context context;
    private AlertManager alertData;
    private PopupView host;
    private List items;
    TroopUpdateMessage troopAction = new TroopUpdateMessage();
    AlertEntryRecord selected;

    /**
     * Uses the manager's own list, so the timers the manager counts down on those entries show at
     * the next redraw.
     */
    private void loadItems() {
        items = alertData.getAlerts();
    }

    @Override
    public final void onError(String message) {
        Context current = context;
        PopupManager.show(new TextPopup(context, message));
    }

    @Override
    public final void onSuccess() {
        // selected is set by the row click before the request is sent, so it names the entry this
        // success belongs to.
        IntelDetailView detail = new IntelDetailView(context, host, alertData, selected.id);
        // An intel no longer listed has gone back at once with a message; its view is not shown.
        if (detail.currentIntel != null) {
            detail.showNow();
        }
    }

    public final void unregister() {
        alertData.removeListener(this);
    }

    @Override
    public final void onDataRefreshed() {
        loadItems();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViews views;
        if (convertView == null) {
            views = new ItemViews();
            convertView = IntelItemBinder.inflateItemView(views);
        } else {
            views = (ItemViews) convertView.getTag();
        }

        // entry.kind indexes both the icon key array and the title id array; kind 2 loads
        // iconKeys[2] from the intelligence category and shows typeNames[2].
        int[] typeNames = ResourceIds.depotIds;
        String[] iconKeys = ResourceIds.stringKeys;
        AlertEntryRecord entry = (AlertEntryRecord) items.get(position);
        views.icon.setImageBitmap(ImageLoader.loadImage(iconKeys[entry.kind], ImageCategory.intelligence));
        views.title.setText(typeNames[entry.kind]);
        int[] stateNames = ResourceIds.harborIds;
        // A negative state falls back to index 4, so state -1 shows the same text as state 4.
        if (entry.state >= 0) {
            views.subtitle.setText(stateNames[entry.state]);
        } else {
            views.subtitle.setText(stateNames[4]);
        }

        // Every state but 2 gets the active colors, an enabled row and a RequestClickListener;
        // state 2 gets the finished text color.
        if (entry.state != 2) {
            IntelItemBinder.setItemTextColor(views, context.getResources().getColor(ColorIds.activeItemColor));
            views.title.setTextColor(context.getResources().getColor(ColorIds.titleColor));
            // recycled rows may have been disabled by a previous entry
            convertView.setEnabled(true);
            convertView.setOnClickListener(new RequestClickListener(this, entry));
        } else {
            // state 2 rows can only be acted on while no action is pending
            IntelItemBinder.setItemTextColor(views, context.getResources().getColor(ColorIds.finishedItemColor));
            if (entry.state == 0) {
                convertView.setEnabled(true);
                convertView.setOnClickListener(new AttackClickListener(this, entry));
            } else {
                convertView.setEnabled(false);
            }
        }

        // The coordinates read name[cityX,cityY].
        views.coords.setText((new StringBuilder()).append(entry.name).append("[").append(entry.cityX).append(",").append(entry.cityY).append("]").toString());
        // endTime is the value AlertManager lowers by 1000 on each tick.
        views.time.setText(UiUtils.formatHms(entry.endTime));
        // Visibility 0 is VISIBLE and 4 is INVISIBLE, so an expired timer keeps its space in the
        // row rather than collapsing it.
        if (entry.endTime > 0L) {
            views.time.setVisibility(0);
        } else {
            views.time.setVisibility(4);
        }

        return convertView;
    }

    /**
     * AlertManager calls this on every tick; the redraw shows the lowered timers and any list
     * taken in onDataRefreshed.
     */
    @Override
    public final void update() {
        notifyDataSetChanged();
    }
}
