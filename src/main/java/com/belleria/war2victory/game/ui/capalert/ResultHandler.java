/*
 * Forwards the outcome of a protocol 20008 reply to a ResultCallback: state code 1 calls
 * onSuccess, and any other code passes the server message to onError.
 */
package com.belleria.war2victory.game.ui.capalert;

import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * 操作回调接口
 * 
 * 
 */
public final class ResultHandler implements ProtocolCallback {
    private ResultCallback callback;

    /**
     * 构造函数
     * 
     * @param callback
     */
    public ResultHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(ProtocolRequest request) {
        // Replies with any other protocol id fall through the switch, so the callback is not
        // called.
        switch (request.protocolId) {
            case 20008:
                if (request.stateCode == 1) {

                    callback.onSuccess();
                } else {
                    callback.onError(request.message);
                }
                break;
        }
    }
}
