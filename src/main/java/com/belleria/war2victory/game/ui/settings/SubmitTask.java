/*
 * Confirmation popup that SubmitClick shows before logging in when debug mode is off and a reload
 * is pending. It keeps the trimmed email and password from SubmitClick. When its first action
 * runs, it applies the same checks and login steps as SubmitClick's direct path. It reaches the
 * LoginPanel and its fields through owner.owner.
 */
package com.belleria.war2victory.game.ui.settings;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.exception.CancelException;
import com.belleria.war2victory.exception.NetworkException;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.util.AccountStore;

final class SubmitTask extends MessagePopup{
	/**
	 * The SubmitClick that created this popup; that click's own owner is the LoginPanel whose
	 * fields and listener are used here.
	 */
	final SubmitClick owner;
	final String email;
    final String password;
    
	SubmitTask(final SubmitClick owner, final Context context,
			final int resId, final String email, final String password) {
		super(context, resId);
		this.owner = owner;
		this.email = email;
        this.password = password;
	}
    
    @Override
    public final void onFirstAction() {
        // Uses the same pattern as SubmitClick, but validation happens only when the first action
        // runs, not when the popup opens.
        if (!email.matches("^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$")) {
        	PopupManager.show(new TextPopup(owner.owner.context, StringIds.invalid_email));
        }
        else{
        	// The password minimum is four characters, counted on the trimmed value: 3 fails and 4
        	// passes.
        	if (password.length() < 4) {
        		PopupManager.show(new TextPopup(owner.owner.context, StringIds.password_too_short));
            }
        	else {
        		GameActivity.instance.showLoadingOverlay();
        		if (GlobalConfig.useSsl) {
        			// The checkbox state is read when the first action runs, not when SubmitClick
        			// created the popup.
        			final boolean checked = owner.owner.rememberCheck.isChecked();
        			AccountStore.setAutoLogin(owner.owner.getContext(), checked);
        			if (checked) {
        				try {
        					AccountStore.saveAccount(owner.owner.getContext(), password);
        				}
        				catch (NetworkException e) {
        					e.printStackTrace();
        					owner.owner.getContext();
        					PopupManager.show(new TextPopup(owner.owner.getContext(), StringIds.save_account_failed));
        				}
        				catch (CancelException e) {
        					e.printStackTrace();
        					owner.owner.getContext();
        					PopupManager.show(new TextPopup(owner.owner.getContext(), StringIds.save_account_failed));
        				}
        			}
        			// The login reaches the SDK only when the LoginPanel holds a callback.
        			if (owner.owner.listener != null) {
        				GameActivity.instance.channelId = password;
        				owner.owner.listener.onLogin(this.email, this.password);
        			}
        		}
        	}
        }
    }
}
