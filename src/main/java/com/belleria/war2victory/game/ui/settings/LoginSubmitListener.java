/*
 * Validates and submits the login form when the submit button is clicked. It copies the trimmed
 * fields into the owning LoginDialog, clears the password box and records the remember choice. It
 * then either submits through LoginDialog.submitLogin or hides the dialog and shows an error whose
 * button opens a fresh LoginDialog.
 */
package com.belleria.war2victory.game.ui.settings;

import android.text.TextUtils;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.DialogHelper;

final class LoginSubmitListener implements View.OnClickListener {
    final LoginDialog owner;

    LoginSubmitListener(LoginDialog loginDialog) {
        this.owner = loginDialog;
    }

    @Override
    public final void onClick(View view) {
        this.owner.username = this.owner.usernameField.getText().toString().trim();
        this.owner.password = this.owner.passwordField.getText().toString().trim();
        GameActivity.instance.channelId = this.owner.password;
        // The box is cleared before any check, so every outcome, including an error, leaves it
        // empty.
        this.owner.passwordField.setText("");
        GameActivity.instance.sdkReady = this.owner.rememberCheckBox.isChecked();
        if (!TextUtils.isEmpty(this.owner.username) && !TextUtils.isEmpty(this.owner.password)) {
            // The length check runs on the trimmed text. Example: "abc12" has length 5 and gets
            // the short-password dialog, while "abc123" has length 6 and is submitted.
            if (this.owner.password.length() < 6) {
                PopupManager.hide();
                DialogHelper.showDialogForResId(StringIds.passwordTooShort, new ShortPasswordRetryListener(this));
                return;
            }
            this.owner.submitLogin(this.owner.username, this.owner.password);
            PopupManager.hide();
            return;
        }
        // Reached when either field is empty after trimming, so a password of only spaces counts
        // as empty.
        PopupManager.hide();
        DialogHelper.showDialogForResId(StringIds.loginFieldsEmpty, new LoginRetryListener(this));
    }
}
