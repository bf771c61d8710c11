/*
 * Sends a protocol 20008 request built from a type and an id, and turns the reply into a success
 * or error call on the ResultCallback given at construction. sendRequest fills the request and
 * sends it with this object as the callback, and onResult later checks the protocol id and the
 * state code.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.report.AlertPageRecord;

/**
 * 操作回调接口
 * 
 * 
 */
public final class ExecuteHandler implements ProtocolCallback {
    private ResultCallback callback;
    private Context context;

    /**
     * 构造函数
     * 
     * @param context
     * @param callback
     */
    public ExecuteHandler(Context context, ResultCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * 发送执行命令
     * 
     * @param type
     * @param id
     */
    public void sendRequest(byte type, int id) {
        // The request object comes from NetworkManager and is filled before it is sent by id; the
        // middle query argument is always 10.
        AlertPageRecord request = (AlertPageRecord) NetworkManager.getInstance().createRequest(20008);
        request.setQuery(type, (byte) 10, id);
        int[] requestId = new int[] {
            request.protocolId
        };
        NetworkManager.getInstance().sendByIdsFlagged(false, this, requestId);
    }

    @Override
    public void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 20008:
                // Only state code 1 counts as success; any other code passes the server's message
                // to onError.
                if (request.stateCode == 1) {
                    callback.onSuccess();
                } else {
                    callback.onError(request.message);
                }
                break;

            // Replies for any other protocol id still reach the callback, as an error carrying the
            // sG text.
            default:
                callback.onError(context.getText(StringIds.sG).toString());
                break;
        }
    }
}
