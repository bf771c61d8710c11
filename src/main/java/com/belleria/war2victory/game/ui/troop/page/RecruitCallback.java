/*
 * Handles the 8011 reply to a page change in TroopRecruitPage by hiding the overlay and calling
 * onResume, which redraws the list and pager from troopList.
 */
package com.belleria.war2victory.game.ui.troop.page;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * 招募回调类
 */
final class RecruitCallback implements ProtocolCallback {

    final TroopRecruitPage page;
    
    RecruitCallback(TroopRecruitPage page) {
        this.page = page;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 8011:
                
                GameActivity.instance.hideLoadingOverlay();
                page.onResume();
                break;
        }
    }

}
