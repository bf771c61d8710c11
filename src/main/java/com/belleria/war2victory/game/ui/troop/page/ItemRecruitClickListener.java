package com.belleria.war2victory.game.ui.troop.page;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.recruit.RecruitItem;
import com.belleria.war2victory.game.ui.mail.ServerRequestHelper;

final class ItemRecruitClickListener implements View.OnClickListener {

    final TroopItemAdapter adapter;
    
    final RecruitItem item;
    
    ItemRecruitClickListener(TroopItemAdapter adapter, RecruitItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * The overlay is shown before the request; RecruitConfirmCallback hides it when onConfirm
     * runs.
     */
    @Override
    public final void onClick(View v) {
        GameActivity.instance.showLoadingOverlay();
        ServerRequestHelper helper = new ServerRequestHelper();
        helper.request(new RecruitConfirmCallback(this));
    }

}
