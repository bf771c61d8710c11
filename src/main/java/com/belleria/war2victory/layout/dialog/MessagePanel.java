/*
 * Two-button message popup built from a string resource id or a ready string: the first button
 * asks the state manager to reconnect, the second hides the loading overlay and requests user
 * data.
 */
package com.belleria.war2victory.layout.dialog;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class MessagePanel extends MessagePopup {
    public MessagePanel(int messageId) {
        // The id is resolved through GameActivity.instance, so that activity must exist before
        // either constructor runs.
        this(GameActivity.instance.getString(messageId));
    }

    public MessagePanel(String message) {
        super(GameActivity.instance);
        setMessageText(message);
        setFirstButtonText(StringIds.confirmButton);
        setSecondButtonText(StringIds.messageSecondButton);
    }

    @Override
    public final void onFirstAction() {
        GameActivity.instance.stateManager.requestReconnect();
    }

    @Override
    public final void onSecondAction() {
        GameActivity.instance.hideLoadingOverlay();
        GameActivity.instance.requestUserData();
    }
}
