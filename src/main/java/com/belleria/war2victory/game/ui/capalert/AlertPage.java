/*
 * Holds one page of alerts, copied from the 20008 record together with the current and total page
 * numbers. It sends no request of its own; reload copies the record again.
 */
package com.belleria.war2victory.game.ui.capalert;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.report.AlertPageRecord;

import java.util.ArrayList;
import java.util.List;

public final class AlertPage {
    public AlertPage() {
        load();
    }

    private List alerts;
    private int currentPage;
    private int totalPages;
    private int pageSize;

    private void load() {
        AlertPageRecord record = (AlertPageRecord) NetworkManager.getInstance().createRequest(20008);
        currentPage = record.getAttackCount();
        totalPages = record.getDefendCount();
        pageSize = record.getScoutCount();
        alerts = record.getMilitaryEntries();
        // An absent list becomes an empty one, so callers can call size and get without a null
        // check.
        if (alerts == null) {
            alerts = new ArrayList(0);
        }
    }

    /**
     * Rereads the record; callers redraw their views afterwards.
     */
    public final void reload() {
        load();
    }

    public final int getCurrentPage() {
        return currentPage;
    }

    public final int getTotalPages() {
        return totalPages;
    }

    public final List getAlerts() {
        return alerts;
    }
}
