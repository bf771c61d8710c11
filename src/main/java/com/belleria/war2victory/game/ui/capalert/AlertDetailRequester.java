/*
 * Asks the server for the details of one alert under protocol 20011 and passes the answer to an
 * AlertSelectListener. requestDetail remembers the alert, puts its id on the 20011 record and
 * sends that record with this object as callback. onResult then hands the remembered alert to the
 * listener on state code 1, or the server message otherwise.
 */
package com.belleria.war2victory.game.ui.capalert;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.report.AlertActionRecord;
import com.belleria.war2victory.protocol.report.AlertRecord;

public final class AlertDetailRequester implements ProtocolCallback {
    public AlertDetailRequester(AlertSelectListener listener) {
        this.listener = listener;
    }

    private AlertSelectListener listener;
    /**
     * Kept so onResult can return the same alert; a second requestDetail before the answer arrives
     * replaces it.
     */
    private AlertRecord selected;

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 20011:
                if (request.stateCode == 1) {
                    listener.onAlertSelected(selected);
                } else {
                    listener.showMessage(request.message);
                }
            default:
        }
    }

    public final void requestDetail(AlertRecord alert) {
        selected = alert;
        AlertActionRecord record = (AlertActionRecord) NetworkManager.getInstance().createRequest(20011);
        String description = alert.summary;
        // Only the protocol id is sent, so the id has to be on the record before the send.
        record.id = alert.id;
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{record.protocolId});
    }
}
