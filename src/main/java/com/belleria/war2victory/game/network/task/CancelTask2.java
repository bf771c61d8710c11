/*
 * Cancels one entry by id: onTick writes the id into the cached 14006 packet through setRemaining
 * and sends it, the 14006 reply triggers a 14001 request, and the 14001 reply resumes the top
 * popup and hides the loading overlay. On failure the overlay is shown and the 14006 request is
 * rebuilt and sent again.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.CountdownPacket;

/**
 * 取消(14006)
 */
public final class CancelTask2 extends BaseTask {
    
    /** id */
    private final long id;
    
    /**
     * 构造方法
     * @param i 标识
     */
    public CancelTask2(final long i) {
        id = i;
        initialize();
    }

    @Override
    public final void onTick() {
        final CountdownPacket request = (CountdownPacket) NetworkManager.getInstance().createRequest(14006);
        request.setRemaining(id);
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {14006});
    }

    @Override
    public final void onResult(final ProtocolRequest request) {
        switch (request.protocolId) {
            
            case 14006:
                // 14001 is sent only once 14006 has answered, so the follow-up request always
                // comes after the cancellation.
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {14001});
                break;
                
            case 14001:
                PopupView.resumeTop();
                activity.hideLoadingOverlay();
                break;
            
        }
    }
    
    @Override
    public final void onFailure() {
        activity.showLoadingOverlay();
        onTick();
    }
    
}
