/*
 * Confirmation popup for the report button. Its first action fills the panel's target message and
 * sends it out through the detail panel.
 */
package com.belleria.war2victory.game.ui.mail;

import android.content.Context;

import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.protocol.message.TextMessage69;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

final class ApplyDialog extends MessagePopup {
    ApplyDialog(ApplyClickListener listener, Context context,
                             int strId) {
        super(context, strId);
        parent = listener;
    }

    final ApplyClickListener parent;
    @Override
    public final void onFirstAction() {
        // A new message is built on every confirm, so no earlier text is kept.
        parent.panel.target = new TextMessage69();
        parent.panel.target.text = parent.panel.mail.text;
        // applyTo passes the panel's target to this handler, so target has to be set first as
        // above. Handler 82 receives text copied from mail.text.
        parent.panel.applyTo(MessageFactory.getInstance().getHandler(82));
    }
}
