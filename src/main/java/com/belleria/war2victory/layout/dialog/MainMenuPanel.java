/*
 * Two-button message popup: the first button opens a RegisterPage and the second shows a notice
 * dialog.
 */
package com.belleria.war2victory.layout.dialog;

import android.content.Context;

import com.belleria.account.manager.AccountSdk;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.settings.RegisterPage;
import com.belleria.war2victory.util.DialogHelper;

public final class MainMenuPanel extends MessagePopup {
    public MainMenuPanel(Context parameter) {
        super(parameter);
        title = parameter.getString(StringIds.menuTitle);
        setMessageRes(StringIds.menuMessage);
        setFirstButtonText(StringIds.menuFirstButton);
        setSecondButtonText(StringIds.menuSecondButton);
    }

    @Override
    public final void onFirstAction() {
        super.onFirstAction();
        RegisterPage page = new RegisterPage(GameActivity.instance);

        // The parent's first action has already run at this point. With SSL on, the page is handed
        // to AccountSdk.bindCallbacks as both arguments instead of being shown here; otherwise
        // showNow displays it at once.
        if (GlobalConfig.useSsl) {
            AccountSdk.bindCallbacks(page, page);
        } else {
            page.showNow();
        }
    }

    @Override
    public final void onSecondAction() {
        super.onSecondAction();
        DialogHelper.showDialogForResId(StringIds.menuSecondNotice, null);
    }
}
