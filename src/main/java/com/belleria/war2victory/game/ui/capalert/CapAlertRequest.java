package com.belleria.war2victory.game.ui.capalert;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.CapAlertRecord;

public final class CapAlertRequest implements ProtocolCallback {
    private final ResultCallback callback;
    private final Context context;
    private long time;

    public CapAlertRequest(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The value is written into the shared 14017 record's timestamp12 (the field its payload
     * sends) before sending, because only the protocol id goes out and the record carries the
     * payload. The time field keeps the last submitted value.
     */
    public final void submit(long time) {
        this.time = time;
        CapAlertRecord record = (CapAlertRecord) NetworkManager.getInstance().createRequest(14017);
        record.timestamp12 = time;
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{record.protocolId});
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 14017:
                if (request.stateCode == 1) {
                    callback.onSuccess();
                } else {
                    callback.onError(request.message);
                }
                break;
            // A result for any other protocol id is reported as the generic request-failed text.
            default:
                callback.onError(context.getText(StringIds.requestFailed).toString());
        }

    }
}
