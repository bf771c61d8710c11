/*
 * Leaves by id: onTick stores the id in the cached 5018 packet with setTime and sends it, the 5018
 * reply triggers 5016, and the 5016 reply hides the overlay and resumes the top popup. onFailure
 * shows the overlay and rebuilds and resends 5018.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.TimeRequest;
import com.belleria.war2victory.net.NetworkManager;

/**
 * 离开(5018)
 */
public final class LeaveTask extends BaseTask {
    
    /** id */
    private final long id;
    
    /**
     * 构造方法
     * @param i 标识
     */
    public LeaveTask(final long i) {
        id = i;
        initialize();
    }

    @Override
    public final void onTick() {
        final TimeRequest request = (TimeRequest) NetworkManager.getInstance().createRequest(5018);
        request.setTime(id);
        network.sendByIdsFlagged(false, this, new int[] {5018});
    }

    @Override
    public final void onResult(final ProtocolRequest request) {
        switch (request.protocolId) {
            
            case 5018:
                // 5016 is requested only after 5018 has answered, so its reply is the point where
                // the UI is restored.
                network.sendByIdsFlagged(false, this, new int[] {5016});
                break;
            
            case 5016:
                activity.hideLoadingOverlay();
                PopupView.resumeTop();
                break;
                
        }
    }
    
    @Override
    public final void onFailure() {
        activity.showLoadingOverlay();
        onTick();
    }
    
}
