/*
 * Drives a chain of requests after a batch action, sending each step with this same callback so
 * its reply comes back here. A successful 18007 reply sends an 18008 request filled from the
 * stored entries, start, end and mode. A successful 18008 reply sends 11027 and 19009 together,
 * and a successful 19009 reply sets start on the 18006 request and sends it. The 18006 reply ends
 * the chain by hiding the loading overlay and, on success, resuming the parent popup and going
 * back. A stateCode other than 1 at any step shows the server message and sends nothing further.
 */
package com.belleria.war2victory.game.ui.paging;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.BatchRequest;
import com.belleria.war2victory.net.protocol.DetailResponse;
import com.belleria.war2victory.game.ui.popup.PopupView;

import java.util.List;

final class BatchAttackHandler implements ProtocolCallback {
    final CommanderPanel host;
    /**
     * start, entries, end and mode are fixed at construction and passed to the 18008 request;
     * start is also set on the 18006 request.
     */
    private final long start;
    private final List entries;
    private final long end;
    private final int mode;
    private final PopupView owner;
    
    public BatchAttackHandler(CommanderPanel panel, long value1, List units, long value2, int type, PopupView dialog) {
    	host = panel;
        start = value1;
        entries = units;
        end = value2;
        mode = type;
        owner = dialog;
        return;
    }
    
    @Override
    public final void onResult(ProtocolRequest message) {
        switch (message.protocolId) {
            case 18006:
                GameActivity.instance.hideLoadingOverlay();
                if (message.stateCode == 1) {
                    owner.getParentPopup().onResume();
                    owner.goBack();
                } else {
                	CommanderPanel.showMessage(message.message);
                }
                break;
            case 18007:
                if (message.stateCode == 1) {
                    BatchRequest request = (BatchRequest)NetworkManager.getInstance().createRequest(18008);
                    request.setAll(entries, start, end, mode);
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{request.protocolId});
                } else {
                	CommanderPanel.showMessage(message.message);
                }
                break;
            case 18008:
                if (message.stateCode == 1) {
                    // There is no case for 11027, so only the 19009 reply moves the chain on.
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{11027, 19009});
                } else {
                	CommanderPanel.showMessage(message.message);
                }
                break;
            case 19009:
                if (message.stateCode == 1) {
                    ((DetailResponse)NetworkManager.getInstance().createRequest(18006)).setValue(start);
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{18006});
                } else {
                	CommanderPanel.showMessage(message.message);
                }
                break;
        }
        return;
    }
}
