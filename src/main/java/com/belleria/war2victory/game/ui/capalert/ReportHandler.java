/*
 * Turns the reply to a protocol 20009 detail request into onReport or onError on its
 * IntelActionListener.
 */
package com.belleria.war2victory.game.ui.capalert;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * 明细回调接口
 * 
 * 
 */
public final class ReportHandler implements ProtocolCallback {
    private IntelActionListener owner;

    /**
     * 构造函数
     * 
     * @param owner
     */
    public ReportHandler(IntelActionListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 20009:
                // Only state code 1 opens the report; any other code forwards the server's
                // message.
                if (request.stateCode == 1) {
                    owner.onReport();
                } else {
                    owner.onError(request.message);
                }
                break;
            // Any other protocol id is reported with the lC text, read through
            // GameActivity.instance because no context is stored here.
            default:
                owner.onError(GameActivity.instance.getText(StringIds.lC).toString());
                break;
        }
    }
}
