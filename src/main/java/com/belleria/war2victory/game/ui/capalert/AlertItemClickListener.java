/*
 * Row click handler for CapAlertAdapter. Each click builds a fresh AlertDetailRequester, with the
 * adapter as its listener, and asks for the details of this row's alert.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.view.View;

import com.belleria.war2victory.protocol.report.AlertRecord;

final class AlertItemClickListener implements View.OnClickListener {
    final CapAlertAdapter adapter;
    final AlertRecord alert;

    AlertItemClickListener(CapAlertAdapter adapter, AlertRecord alert) {
        this.adapter = adapter;
        this.alert = alert;
    }

    @Override
    public final void onClick(View view) {
        (new AlertDetailRequester(adapter)).requestDetail(alert);
    }
}
