/*
 * Validates a four-field registration form held by RegisterView (account, e-mail, password and
 * confirmation) and submits it through the view's listener. The fields are trimmed and checked in
 * order: all non-empty, account shaped like an e-mail address, passwords equal, then e-mail,
 * password and confirmation each at least six characters. The first check that fails shows a
 * TextPopup with its message. When all checks pass, the loading overlay is shown and register is
 * called only if GlobalConfig.useSsl is set and a listener exists.
 */
package com.belleria.war2victory.game.ui.settings;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.GlobalConfig;

final class RegisterFormListener implements View.OnClickListener {
    final RegisterView owner;

    RegisterFormListener(RegisterView registerView) {
        this.owner = registerView;
    }

    @Override
    public final void onClick(View view) {
        String account = this.owner.accountText.getText().toString().trim();
        String email = this.owner.emailInput.getText().toString().trim();
        String password = this.owner.passwordInput.getText().toString().trim();
        String confirmPassword = this.owner.confirmInput.getText().toString().trim();
        // Comparison with "" runs after trim, so a field of only spaces fails here and shows
        // fieldsEmpty.
        if (!"".equals(account) && !"".equals(email) && !"".equals(password) && !"".equals(confirmPassword)) {
            // the account has to be an e-mail address
            if (!account.matches("^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$")) {
                // The pattern needs word characters, optionally joined by single dashes or dots,
                // then @, then alphanumeric labels joined by dots or dashes, ending in a dot and
                // one more label. A name with no @ fails.
                Context context = this.owner.context;
                PopupManager.show(new TextPopup(this.owner.context, StringIds.invalidEmail));
            } else if (!password.equals(confirmPassword)) {
                Context context2 = this.owner.context;
                PopupManager.show(new TextPopup(this.owner.context, StringIds.passwordMismatch));
            } else if (email.length() >= 6 && password.length() >= 6 && confirmPassword.length() >= 6) {
                GameActivity.instance.showLoadingOverlay();
                // When useSsl is off or no listener is set, the overlay is shown but no register
                // call follows.
                if (GlobalConfig.useSsl && this.owner.listener != null) {
                    this.owner.listener.register(account, email, password, confirmPassword);
                }
            } else {
                Context context3 = this.owner.context;
                PopupManager.show(new TextPopup(this.owner.context, StringIds.passwordTooShort));
            }
        } else {
            Context context4 = this.owner.context;
            PopupManager.show(new TextPopup(this.owner.context, StringIds.fieldsEmpty));
        }
    }
}
