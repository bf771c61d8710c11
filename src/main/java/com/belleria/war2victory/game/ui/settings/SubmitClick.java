/*
 * Login submit handler for LoginPanel. It trims both fields, clears the password box and rejects
 * empty input. When debug mode is off and a reload is pending, it asks for confirmation through
 * SubmitTask, which repeats the checks. Otherwise it checks the email pattern and a minimum
 * four-character password at once. On success it shows the loading overlay. Under useSsl it also
 * records the auto-login choice, saves the account if remembered and calls the panel's listener.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.exception.CancelException;
import com.belleria.war2victory.exception.NetworkException;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.util.AccountStore;

final class SubmitClick implements View.OnClickListener{
	final LoginPanel owner;
	
	SubmitClick(final LoginPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View current) {
		final String emailString = owner.emailInput.getText().toString().trim();
		final String pwString = owner.passwordInput.getText().toString().trim();
		// The box is cleared right after reading, so it is empty whichever branch follows,
		// including rejected input.
		owner.passwordInput.setText("");

		// The check runs after trimming, so input made only of spaces counts as empty.
		if ("".equals(emailString) || "".equals(pwString)) {
			PopupManager.show(new TextPopup(owner.context, StringIds.empty_credentials));
		} else {
			// Equivalent to !debugMode && needsReload. For example, debugMode false with
			// needsReload true opens the confirmation popup; any other combination validates here
			// at once.
			if (!(GlobalConfig.debugMode || !GameActivity.needsReload)) {
				PopupManager.show(new SubmitTask(this, owner.context, StringIds.login_confirm_message, emailString, pwString));
			}
			else if (!emailString.matches("^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$")) {
				PopupManager.show(new TextPopup(owner.context, StringIds.invalid_email));
			} else {
				// Length is counted after trimming: "abc" (3) is rejected and "abcd" (4) passes.
				if (pwString.length() < 4) {
					PopupManager.show(new TextPopup(owner.context, StringIds.password_too_short));
				} else {
					GameActivity.instance.showLoadingOverlay();
					if (GlobalConfig.useSsl) {
						final boolean checked = owner.rememberCheck.isChecked();
						// The auto-login flag follows the checkbox even when unchecked, so
						// unticking turns it off.
						AccountStore.setAutoLogin(owner.getContext(), checked);
						if (checked) {
							// A failed save only shows a message; the listener call below still
							// runs.
							try {
								AccountStore.saveAccount(owner.getContext(), pwString);
							}
							catch (NetworkException e) {
								e.printStackTrace();
								owner.getContext();
								PopupManager.show(new TextPopup(owner.getContext(), StringIds.save_account_failed));
							}
							catch (CancelException e2) {
								e2.printStackTrace();
								owner.getContext();
								PopupManager.show(new TextPopup(owner.getContext(), StringIds.save_account_failed));
							}
						}
						// The login callback is reached only on the useSsl path, and only after
						// setCallback has stored it.
						if (owner.listener != null) {
							GameActivity.instance.channelId = pwString;
							owner.listener.onLogin(emailString, pwString);
						}
					}
				}
			}
		}
	}
}
