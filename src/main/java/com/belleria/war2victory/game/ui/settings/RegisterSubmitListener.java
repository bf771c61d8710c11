/*
 * Validates RegisterPage's three fields and passes them to its RegisterHandler. The trimmed values
 * are stored back on the page and then checked in order: none empty, e-mail matching the address
 * pattern, password equal to confirmation, and both at least six characters. The first failure
 * shows a TextPopup with that message. When all checks pass, the loading overlay is shown and
 * register is called, but only if GlobalConfig.useSsl is set and a handler is present.
 */
package com.belleria.war2victory.game.ui.settings;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.GlobalConfig;

final class RegisterSubmitListener implements View.OnClickListener {
    final RegisterPage owner;

    RegisterSubmitListener(RegisterPage registerPage) {
        this.owner = registerPage;
    }

    @Override
    public final void onClick(View view) {
        this.owner.email = this.owner.emailField.getText().toString().trim();
        this.owner.password = this.owner.passwordField.getText().toString().trim();
        this.owner.confirmPassword = this.owner.confirmPasswordField.getText().toString().trim();
        // Values are trimmed before this test, so a field holding only spaces shows fieldsEmpty.
        if (!"".equals(this.owner.email) && !"".equals(this.owner.password) && !"".equals(this.owner.confirmPassword)) {
            // The pattern needs word characters, optionally joined by single dashes or dots, then
            // @, then alphanumeric labels joined by dots or dashes, ending in a dot and a final
            // label. Plain text with no @ shows invalidEmail.
            if (!this.owner.email.matches("^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$")) {
                Context context = this.owner.context;
                PopupManager.show(new TextPopup(this.owner.context, StringIds.invalidEmail));
            } else if (!this.owner.password.equals(this.owner.confirmPassword)) {
                Context context2 = this.owner.context;
                PopupManager.show(new TextPopup(this.owner.context, StringIds.passwordMismatch));
            } else if (this.owner.password.length() >= 6 && this.owner.confirmPassword.length() >= 6) {
                // If either condition is false, nothing happens at all: no overlay, no message and
                // no request.
                if (GlobalConfig.useSsl && this.owner.registerCallback != null) {
                    GameActivity.instance.showLoadingOverlay();
                    this.owner.registerCallback.register(this.owner.email, this.owner.password, this.owner.confirmPassword, this.owner.email);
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
