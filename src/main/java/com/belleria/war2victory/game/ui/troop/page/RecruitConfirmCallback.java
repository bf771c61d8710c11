/*
 * Runs when the ServerRequestHelper started by ItemRecruitClickListener finishes. It hides the
 * overlay, shows a new mail window built with an empty string, then gives it the clicked item's
 * title; showNow comes before showMessage.
 */
package com.belleria.war2victory.game.ui.troop.page;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.mail.DoneCallback;
import com.belleria.war2victory.game.ui.mail.MailWindow;

final class RecruitConfirmCallback implements DoneCallback {
    
    final ItemRecruitClickListener click;

    RecruitConfirmCallback(ItemRecruitClickListener click) {
        this.click = click;
    }
    
    @Override
    public final void onDone() {
        GameActivity.instance.hideLoadingOverlay();
        MailWindow mailWindow = new MailWindow(GameActivity.instance, "");
        mailWindow.showNow();
        mailWindow.showMessage(click.item.title);
    }

}
