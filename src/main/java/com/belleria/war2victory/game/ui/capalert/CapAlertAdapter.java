/*
 * List adapter for one page of alerts from an AlertPage, and the listener that opens an alert's
 * detail. Each row shows a title colored by status, an owner line and a hero line with bracketed
 * numbers, and a formatted time. Tapping a row sends a 20011 detail request through
 * AlertDetailRequester. That request calls back onAlertSelected to open a WebInfoPanel, or
 * showMessage to put the server message in a popup. The constructor runs refresh, so items is set
 * before getCount is first called.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.report.AlertActionRecord;
import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.events.IntelItemBinder;
import com.belleria.war2victory.game.ui.events.ItemViews;
import com.belleria.war2victory.game.ui.events.WebInfoPanel;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.util.UiUtils;

import java.util.List;

public final class CapAlertAdapter extends BaseAdapter implements AlertSelectListener {
    public CapAlertAdapter(Context context, AlertPage pageData, PopupView host) {
        this.context = context;
        this.pageData = pageData;
        this.host = host;
        refresh();
    }

    private Context context;
    private List items;
    private AlertPage pageData;
    private PopupView host;

    /**
     * Reloads the shared AlertPage and then takes its list; callers still need
     * notifyDataSetChanged for the view to redraw.
     */
    public final void refresh() {
        pageData.reload();
        items = pageData.getAlerts();
    }

    @Override
    public final void onAlertSelected(AlertRecord alert) {
        // The note is read from the 20011 record as it stands when the detail request has
        // succeeded, and goes to the panel together with the host popup.
        AlertActionRecord record = (AlertActionRecord) NetworkManager.getInstance().createRequest(20011);
        (new WebInfoPanel(context, host, alert, true, record.note)).showNow();
    }

    @Override
    public final void showMessage(String message) {
        Context current = context;
        PopupManager.show(new TextPopup(context, message));
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * getItem and getItemId both return the position rather than the record; getView reads items
     * directly.
     */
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
        // A recycled row has to carry its ItemViews as its tag; a new row gets them from
        // inflateItemView.
        if (convertView == null) {
            views = new ItemViews();
            convertView = IntelItemBinder.inflateItemView(views);
        } else {
            views = (ItemViews) convertView.getTag();
        }

        AlertRecord alert = (AlertRecord) items.get(position);
        context.getResources().getColor(ColorIds.titleColor);
        int color;
        // Statuses -5, -4, -3, 1, 2 and 11 share the first color and status 0 has its own; any
        // other status, such as 5, gets the third.
        switch (alert.status) {
            case -5:
            case -4:
            case -3:
            case 1:
            case 2:
            case 11:
                color = -65536;
                break;
            case 0:
                color = -2687232;
                break;
            default:
                color = -10752;
        }

        views.title.setText(alert.title);
        views.title.setTextColor(color);
        // The subtitle reads ownerName[posX,posY], so posX 12 and posY 40 show as [12,40] after
        // the name; the coordinates line has the same form with heroName, cityId and targetId.
        views.subtitle.setText((new StringBuilder()).append(alert.ownerName).append("[").append(alert.posX).append(",").append(alert.posY).append("]").toString());
        views.coords.setText((new StringBuilder()).append(alert.heroName).append("[").append(alert.cityId).append(",").append(alert.targetId).append("]").toString());
        views.time.setText(UiUtils.formatDateTime(alert.value));
        // The listener is set again on every bind, so a recycled row opens the alert now at its
        // position.
        convertView.setOnClickListener(new AlertItemClickListener(this, alert));
        return convertView;
    }
}
