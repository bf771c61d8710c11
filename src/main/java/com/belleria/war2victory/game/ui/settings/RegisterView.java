/*
 * Registration popup driven by the account SDK. It receives a SubmitCallback through setCallback
 * and becomes visible only then. The submit button is handled by RegisterFormListener. Replies
 * arrive either as SDK calls (showError, onCancel) or as protocol 20008 results in onResult.
 * Success and onCancel both go through finishRegistration; failures hide the overlay and show the
 * message.
 */
package com.belleria.war2victory.game.ui.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belleria.account.manager.AccountSdk;
import com.belleria.sdk.callback.account.ErrorCallback;
import com.belleria.sdk.callback.account.RegistrationListener;
import com.belleria.sdk.callback.account.SubmitCallback;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

public final class RegisterView extends ContentPopup implements
		RegistrationListener, ErrorCallback, ProtocolCallback {

	final Context context;
	EditText emailInput;
	EditText passwordInput;
	EditText confirmInput;
	TextView accountText;
	/**
	 * Set by setCallback just before the popup is shown.
	 */
	SubmitCallback listener;

	public RegisterView(final Context context, PopupView parent) {
		super(context, parent, false);
		this.context = context;
		setTabIndex(1001);
		setTitleRes(StringIds.register_title);
		onCreateContentView();
	}

	/**
	 * Every failure path goes through here, so the overlay is hidden before the message appears.
	 */
	private void showErrorMessage(String message) {
		GameActivity.instance.hideLoadingOverlay();
		PopupManager.show(new TextPopup(context, message));
	}

	@Override
	public final void setCallback(SubmitCallback listener) {
		this.listener = listener;
		this.showNow();
	}

	/**
	 * Shared by the protocol success path and onCancel, so both end the same way: overlay hidden,
	 * popup closed, success text shown.
	 */
	private void finishRegistration() {
		GameActivity.instance.hideLoadingOverlay();
		onClose();
		PopupManager.show(new TextPopup(context, StringIds.register_success));
	}

	@Override
	public final void onResult(final ProtocolRequest protocolRequest) {
		// Only protocol 20008 is handled; any other id leaves the overlay and the popup unchanged.
		switch (protocolRequest.protocolId) {
		case 20008:
			GameActivity.instance.hideLoadingOverlay();
			if (protocolRequest.stateCode == 1) {
				finishRegistration();
			} else {
				showErrorMessage(protocolRequest.message);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public final void showError(String message) {
		showErrorMessage(message);
	}

	@Override
	public final void onCancel() {
		finishRegistration();
	}

	/**
	 * Footer with the submit button.
	 */
	@Override
	public final View createFooter() {
		final ViewGroup layout = (ViewGroup) View
				.inflate(context, LayoutIds2.register_footer, null);
		final Button submitButton = (Button) layout.findViewById(ViewIds.register_submit_button);
		// RegisterFormListener is given this view, so it can reach the input fields and the stored
		// listener.
		submitButton.setOnClickListener(new RegisterFormListener(this));
		return layout;
	}

	@Override
	public final View createBody() {

		// Create a infomation view.
		final ViewGroup view = (ViewGroup) View
				.inflate(context, LayoutIds2.register_body, null);
		accountText = (TextView) view.findViewById(ViewIds.register_account_text);
		// Under useSsl the label shows the account name from the SDK's current session; otherwise
		// it is left empty.
		if (GlobalConfig.useSsl) {
			// Setup account name.
			accountText.setText(AccountSdk.getSession().getAccountName());
		} else {
			accountText.setText("");
		}

		emailInput = (EditText) view.findViewById(ViewIds.register_email_input);
		passwordInput = (EditText) (view.findViewById(ViewIds.register_password_input));
		confirmInput = (EditText) view.findViewById(ViewIds.register_confirm_input);

		// IME_ACTION_DONE on all three fields makes the keyboard's action key read Done.
		emailInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		confirmInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

		emailInput.clearFocus();
		passwordInput.clearFocus();
		confirmInput.clearFocus();

		return view;
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final void onHide() {
	}
}
