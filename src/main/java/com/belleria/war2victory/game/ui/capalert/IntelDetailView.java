/*
 * Shows the detail popup for one alert record, found by id in an AlertManager, and keeps its
 * status line current. The constructor looks up the record and, if it exists, builds the body and
 * registers as a refresh listener; onHide removes that listener. createBody fills the icon, title,
 * capacity, source, target and two read-only lists, then stores the three status views.
 * refreshStatus rewrites those views from the record's state and times, and update and onResume
 * run it again. When a data refresh finds the record gone, the popup goes back and shows a notice.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.events.IntelligenceListAdapter;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.CapAlertRecord;
import com.belleria.war2victory.protocol.report.AlertEntryRecord;
import com.belleria.war2victory.util.UiUtils;

import java.util.List;

/**
 * 情报详细内容视窗
 * 
 * 
 */
public final class IntelDetailView extends ContentPopup implements DataRefreshListener {
    /**
     * Source of the alert list; it is searched again on every data refresh.
     */
    private final AlertManager manager;
    /**
     * A fresh CapAlertSettings whose title, capacity, level and status decide which parts of the
     * body are shown.
     */
    private final CapAlertSettings summary;
    private final long intelId;
    /**
     * Record being shown; null when no alert in the manager carries intelId.
     */
    AlertEntryRecord currentIntel;
    /**
     * The three status views are assigned in createBody, so refreshStatus needs the body to be
     * built before it runs.
     */
    private TextView statusText;
    private TextView timeText;
    private TextView labelText;

    /**
     * 构造函数
     * 
     * @param context 上下文
     * @param parent 内容对应的父类视图
     * @param manager
     * @param id 情报Id
     */
    public IntelDetailView(Context context, PopupView parent, AlertManager manager, long id) {
        super(context, parent);

        this.intelId = id;
        this.manager = manager;
        this.summary = new CapAlertSettings();
        // The lookup and the check run before any view exists. With no match the popup goes back
        // and shows the pl text, and the return skips building the body and adding the listener.
        currentIntel = findIntel(manager);
        checkIntel(currentIntel);
        if (currentIntel == null) {
            return;
        }

        onCreateContentView();
        manager.addListener(this);
    }

    /**
     * Linear scan that compares each record's id with intelId and returns the first match. It
     * returns null when the list is null, empty or holds no match.
     */
    private AlertEntryRecord findIntel(AlertManager manager) {
        List<AlertEntryRecord> intelList = manager.getAlerts();
        if (intelList != null) {
            AlertEntryRecord intel = null;
            for (int i = 0; i < intelList.size(); i++) {
                intel = intelList.get(i);
                if (intel.id == this.intelId) {
                    return intel;
                }
            }
            return null;
        }

        return null;
    }

    /**
     * Closes this popup and shows a text popup when the record is missing; does nothing otherwise.
     */
    private void checkIntel(AlertEntryRecord intel) {
        if (intel == null) {
            goBack();
            PopupManager.show(new TextPopup(getContext(), StringIds.pl));
        }
    }

    /**
     * Maps the record's state to a status text and decides whether the time and its label are
     * shown. For example, state 1 with getElapsedTime() at 5000 and startTime 2000 shows
     * formatHms(3000) after the hU label.
     */
    private void refreshStatus() {
        if (currentIntel == null) {
            goBack();
        } else {
            int[] status = ResourceIds.harborIds;
            // States 0 to 3 index harborIds directly; any other state uses harborIds[4], so that
            // array needs at least five entries.
            if (currentIntel.state >= 0 && currentIntel.state <= 3) {
                statusText.setText(status[currentIntel.state]);
                // 状态1显示已经经过的时间
                if (currentIntel.state == 1) {
                    labelText.setText(StringIds.hU);
                    long date = GameActivity.getElapsedTime() - currentIntel.startTime;
                    timeText.setText(UiUtils.formatHms(date));
                    timeText.setVisibility(View.VISIBLE);
                    labelText.setVisibility(View.VISIBLE);
                } else if (currentIntel.state == 2 || currentIntel.state == -10) {
                    timeText.setVisibility(View.INVISIBLE);
                    labelText.setVisibility(View.INVISIBLE);
                } else {
                    // States 0 and 3 show endTime under the ig label, and only when endTime is
                    // above zero; a zero or negative endTime hides both views.
                    labelText.setText(StringIds.ig);
                    timeText.setText("");
                    timeText.invalidate();
                    long date = currentIntel.endTime;
                    timeText.setText(UiUtils.formatHms(date));
                    timeText.invalidate();
                    if (currentIntel.endTime > 0) {
                        timeText.setVisibility(View.VISIBLE);
                        labelText.setVisibility(View.VISIBLE);
                    } else {
                        timeText.setVisibility(View.INVISIBLE);
                        labelText.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                statusText.setText(status[4]);
            }
        }
    }

    @Override
    public final View createFooter() {
        return null;
    }

    /**
     * Only re-reads the record and closes the popup if it is gone; no view is redrawn here, and
     * refreshStatus picks up the new record when update or onResume next runs.
     */
    @Override
    public final void onDataRefreshed() {
        currentIntel = findIntel(manager);
        checkIntel(currentIntel);
    }

    @Override
    public final void update() {
        refreshStatus();
    }

    @Override
    public final void onResume() {
        refreshStatus();
    }

    @Override
    public final View createBody() {
        View view = View.inflate(getContext(), LayoutIds2.dE, null);

        ImageView typeIcon = (ImageView) view.findViewById(ViewIds.ng);
        // kind indexes both stringKeys here and depotIds below, so it must be in range for both
        // arrays.
        Bitmap icon = ImageLoader.loadImage(ResourceIds.stringKeys[currentIntel.kind], ImageCategory.intelligence);
        typeIcon.setImageBitmap(icon);

        TextView title = (TextView) view.findViewById(ViewIds.nk);
        TextView titleLabel = (TextView) view.findViewById(ViewIds.nd);
        String titleStr = summary.getTitle();
        // A title of "-" or an empty string hides both the title and its label; any other value,
        // null included, takes the shown branch.
        if ("-".equals(titleStr) || "".equals(titleStr)) {
            title.setVisibility(View.GONE);
            titleLabel.setVisibility(View.GONE);
        } else {
            title.setText(titleStr);
            title.setVisibility(View.VISIBLE);
            titleLabel.setVisibility(View.VISIBLE);
        }

        TextView content = (TextView) view.findViewById(ViewIds.np);
        content.setText(ResourceIds.depotIds[currentIntel.kind]);

        TextView capacity = (TextView) view.findViewById(ViewIds.nh);
        TextView capacityLabel = (TextView) view.findViewById(ViewIds.ne);
        int capacityInt = summary.getCapacity();
        // Capacity values -1 and -2 hide the row. Any other value, zero included, is shown as the
        // ip text, a space and the number, such as "<ip> 120".
        if (capacityInt == -1 || capacityInt == -2) {
            capacity.setVisibility(View.GONE);
            capacityLabel.setVisibility(View.GONE);
        } else {
            capacity.setText(getContext().getResources().getText(StringIds.ip) + " " + capacityInt);
            capacity.setVisibility(View.VISIBLE);
            capacityLabel.setVisibility(View.VISIBLE);
        }
        TextView source = (TextView) view.findViewById(ViewIds.nn);
        // A negative cityX replaces the source with the fW text; otherwise the source reads
        // name[x,y], for example "Alpha[12,34]".
        if (currentIntel.cityX < 0) {
            source.setText(StringIds.fW);
        } else {
            source.setText(currentIntel.name + "[" + currentIntel.cityX + "," + currentIntel.cityY + "]");
        }

        TextView target = (TextView) view.findViewById(ViewIds.nf);
        String name;
        // subtypeIndex 50 or higher uses the record's own target name, the string the reply sends
        // only then. Values 0 to 49 index militaryIds, and negative values fall back to the fW text.
        if (currentIntel.subtypeIndex >= 50) {
            name = currentIntel.extra;
        } else if (currentIntel.subtypeIndex >= 0) {
            name = getContext().getResources().getText(ResourceIds.militaryIds[currentIntel.subtypeIndex]).toString();
        } else {
            name = getContext().getText(StringIds.fW).toString();
        }
        // A negative targetX shows only the name. A positive targetX with a negative subtypeIndex
        // shows just the coordinates, such as "[10,20]". Otherwise the name and coordinates are
        // joined, so subtypeIndex 3 at (10,20) gives the militaryIds[3] text followed by
        // "[10,20]", and targetX 0 with a negative subtypeIndex gives the fW text and "[0,y]".
        if (currentIntel.targetX < 0) {
            target.setText(name);
        } else {
            if (currentIntel.targetX > 0 && currentIntel.subtypeIndex < 0) {
                target.setText("[" + currentIntel.targetX + "," + currentIntel.targetY + "]");
            } else {
                target.setText(name + "[" + currentIntel.targetX + "," + currentIntel.targetY + "]");
            }
        }

        // status
        statusText = (TextView) view.findViewById(ViewIds.no);
        timeText = (TextView) view.findViewById(ViewIds.nl);
        labelText = (TextView) view.findViewById(ViewIds.nm);
        // Runs only after the three status views are found, since refreshStatus writes to them.
        this.refreshStatus();

        TextView leftLabel = (TextView) view.findViewById(ViewIds.nb);
        ListView leftList = (ListView) view.findViewById(ViewIds.ni);
        leftList.setDividerHeight(0);

        // Both lists read the same protocol 14017 object; the boolean passed to each adapter is
        // the only difference between them.
        CapAlertRecord info = (CapAlertRecord) NetworkManager.getInstance().createRequest(14017);
        IntelligenceListAdapter leftAdapter = new IntelligenceListAdapter(getContext(), true, info);
        leftList.setAdapter(leftAdapter);
        // Disabled lists show their data without taking touches.
        leftList.setEnabled(false);

        ImageView leftMask = (ImageView) view.findViewById(ViewIds.bc);

        TextView rightLabel = (TextView) view.findViewById(ViewIds.nc);
        ImageView rightMask = (ImageView) view.findViewById(ViewIds.Ax);
        ListView rightList = (ListView) view.findViewById(ViewIds.nj);
        rightList.setDividerHeight(0);

        IntelligenceListAdapter rightAdapter = new IntelligenceListAdapter(getContext(), false, info);
        rightList.setAdapter(rightAdapter);
        rightList.setEnabled(false);

        // set visibility
        if (summary.getLevel() > 0) {
            leftLabel.setVisibility(View.VISIBLE);
            leftList.setVisibility(View.VISIBLE);
            leftMask.setVisibility(View.VISIBLE);
        } else {
            leftLabel.setVisibility(View.GONE);
            leftList.setVisibility(View.GONE);
            leftMask.setVisibility(View.GONE);
        }
        // The right group follows the same rule, driven by getStatus instead of getLevel.
        if (summary.getStatus() > 0) {
            rightLabel.setVisibility(View.VISIBLE);
            rightList.setVisibility(View.VISIBLE);
            rightMask.setVisibility(View.VISIBLE);
        } else {
            rightLabel.setVisibility(View.GONE);
            rightList.setVisibility(View.GONE);
            rightMask.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public final void onHide() {
        // Pairs with the addListener in the constructor, so the manager stops notifying this popup
        // once it is hidden.
        manager.removeListener(this);
    }
}
