/*
 * Two-button message popup: the first hides the popup and opens the system Wi-Fi settings screen
 * with the android.settings.WIFI_SETTINGS intent action, the second hides it and requests user
 * data again.
 */
package com.belleria.war2victory.layout.dialog;

import android.content.Context;
import android.content.Intent;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

public final class WifiSettingsPanel extends MessagePopup {
    public WifiSettingsPanel(Context parameter) {
        super(parameter);
        setMessageRes(StringIds.wifiMessage);
        setFirstButtonText(StringIds.confirmButton);
        setSecondButtonText(StringIds.wifiSecondButton);
    }

    @Override
    public final void onFirstAction() {
        PopupManager.hide();
        GameActivity.instance.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }

    @Override
    public final void onSecondAction() {
        PopupManager.hide();
        GameActivity.instance.requestUserData();
    }
}
