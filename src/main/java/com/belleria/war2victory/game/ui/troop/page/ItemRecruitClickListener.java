/*
 * Shows the loading overlay and starts a new ServerRequestHelper. Its RecruitConfirmCallback hides
 * the overlay and passes this listener's item title to a new mail window once the helper reports
 * it is done.
 */
package com.belleria.war2victory.game.ui.troop.page;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.protocol.message.MailInfo;
import com.belleria.war2victory.game.ui.mail.ServerRequestHelper;

final class ItemRecruitClickListener implements View.OnClickListener {

    final TroopItemAdapter adapter;
    
    final MailInfo item;
    
    ItemRecruitClickListener(TroopItemAdapter adapter, MailInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        GameActivity.instance.showLoadingOverlay();
        ServerRequestHelper helper = new ServerRequestHelper();
        helper.start(new RecruitConfirmCallback(this));
    }

}
