/*
 * Forwards each click to SettingsPage.openRegisterPage, which chooses between the AccountSdk
 * register flow and showing RegisterPage directly.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

final class OpenRegisterListener implements View.OnClickListener {
    final SettingsPage owner;

    OpenRegisterListener(SettingsPage settingsPage) {
        this.owner = settingsPage;
    }

    @Override
    public final void onClick(View view) {
        this.owner.openRegisterPage();
    }
}
