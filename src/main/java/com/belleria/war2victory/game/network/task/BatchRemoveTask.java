/*
 * Deletes a batch of ids on the server: onTick puts the list into the cached 14003 packet and
 * sends it, the 14003 reply clears the list and requests 14001, and the 14001 reply resumes the
 * top popup and hides the loading overlay. onFailure shows the overlay and runs onTick again, so a
 * retry sends whatever the list holds at that moment.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.IdListPacket;

import java.util.ArrayList;

/**
 * 批量删除
 */
public final class BatchRemoveTask extends BaseTask {
    
    /** 待删除列表 */
    private final ArrayList items;
    
    /**
     * 构造方法
     * @param array 待删除列表
     */
    public BatchRemoveTask(final ArrayList array) {
        // The field keeps the caller's list itself, so the clear after the 14003 reply empties the
        // caller's list as well.
        items = array;
        initialize();
    }

    @Override
    public final void onTick() {
        final IdListPacket request = (IdListPacket) NetworkManager.getInstance().createRequest(14003);
        request.setIds(items);
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {14003});
    }

    @Override
    public final void onResult(final ProtocolRequest request) {
        switch (request.protocolId) {
            
            case 14001:
                PopupView.resumeTop();
                activity.hideLoadingOverlay();
                break;
            
            case 14003:
                items.clear();
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {14001});
                break;

        }
    }
    
    @Override
    public final void onFailure() {
        activity.showLoadingOverlay();
        onTick();
    }
    
}
