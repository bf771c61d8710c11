/*
 * Jumps the mail list to the page number typed in the footer by sending a protocol 9001 request,
 * with MailListPage handling the reply.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.request.ArmySlot;
import com.belleria.war2victory.util.UiUtils;

final class SendAmountClickListener implements View.OnClickListener {

    SendAmountClickListener(MailListPage mailListPage) {
        owner = mailListPage;
    }

    @Override
    public final void onClick(View view) {
        int amount;
        amount = UiUtils.parseIntSafe(owner.amountInput.getText().toString());
        // The slot is chosen by the static MailWindow.currentType, which MailListPage.refresh sets
        // to 0.
        ArmySlot slot = (ArmySlot) owner.window.mailData.slots
                .get(MailWindow.currentType);
        // Only a page other than the current one, within 1 to waitTime, is sent. On page 2 of 5,
        // "4" sends, while "2", "0" or "6" do nothing.
        if (amount != slot.stock && amount > 0 && amount <= slot.waitTime) {
            // A send still waiting for its reply blocks this one; MailListPage.onResult clears the
            // flag.
            if (owner.window.loading) {
                return;
            }
            owner.window.loading = true;
            GameActivity.instance.showLoadingOverlay();
            byte currentType = MailWindow.currentType;
            owner.window.mailData.setSlotLevel(currentType, amount);
            NetworkManager.getInstance().sendByIdsFlagged(false,
                    owner, new int[] { 9001 });
        }
        // The input is cleared whether or not a request was sent.
        owner.amountInput.setText("");
    }

    final MailListPage owner;
}
