/*
 * Completion callback for the SDK logout in checkUpdate; it clears the stored account first, then
 * calls requestUserData on the shared GameActivity instance.
 */
package com.belleria.war2victory.game;

import com.belleria.sdk.callback.common.CompletionCallback;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.util.AccountStore;

final class LogoutCallback implements CompletionCallback
{
    final LoginController controller;
    
    LogoutCallback(final LoginController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onComplete() {
        AccountStore.clearAccount(GameActivity.instance);
        GameActivity.instance.requestUserData();
    }
}
