/*
 * Receives a detail request's outcome: the selected alert on success, otherwise the server
 * message.
 */
package com.belleria.war2victory.game.ui.capalert;

import com.belleria.war2victory.protocol.report.AlertRecord;

public interface AlertSelectListener {
    void onAlertSelected(AlertRecord alert);

    void showMessage(String message);
}
