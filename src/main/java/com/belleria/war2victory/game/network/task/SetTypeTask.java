/*
 * Sets a byte type on the server through 5026 and copies a value from the reply into the cached
 * 5024 data. onTick writes the type into the 5026 packet with setFlag; the reply is read as a
 * ByteRequest, its value is stored in total on the object createRequest(5024) returns, then the
 * top popup resumes and the overlay hides. onFailure shows the overlay and resends.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.AutoPlayData;
import com.belleria.war2victory.net.packet.ByteRequest;

/**
 * 设置类型
 */
public final class SetTypeTask extends BaseTask {
    
    /** 类型 */
    private byte type;
    
    /**
     * 构造方法
     * @param t 类型
     */
    public SetTypeTask(final byte t) {
        type = t;
    }
    
    @Override
    public final void onTick() {
        final ByteRequest request = (ByteRequest) NetworkManager.getInstance().createRequest(5026);
        request.setFlag(type);
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {5026});
    }
    
    @Override
    public final void onResult(final ProtocolRequest request) {
        switch (request.protocolId) {
            
            case 5026:
                final ByteRequest subRequest = (ByteRequest) request;
                
                final AutoPlayData data = (AutoPlayData) NetworkManager.getInstance().createRequest(5024);
                // The stored total is the value field of the 5026 reply, not the type that was
                // sent.
                data.total = subRequest.value;
                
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
